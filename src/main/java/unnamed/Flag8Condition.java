package unnamed;

import android.content.Intent;
import android.os.BatteryManager;

import com.amap.location.support.handler.AmapLooper;

/**
 * Holds while the device is plugged in.
 */
public class Flag8Condition extends Task3 {
    public Flag8Condition(AmapLooper looper, TickListener listener) {
        super(looper, listener);
    }

    @Override
    public void registerListener() {
        listen(Intent.ACTION_BATTERY_CHANGED);
    }

    @Override
    public void onBroadcast(Intent intent) {
        update(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
    }
}
