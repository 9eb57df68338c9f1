package unnamed;

import android.content.Intent;
import android.os.BatteryManager;

import com.amap.location.support.handler.AmapLooper;

/**
 * Holds while the battery level (percent) lies in [fromLevel, toLevel].
 */
public class Flag4Condition extends Task3 {
    public int fromLevel;
    public int toLevel;

    public Flag4Condition(AmapLooper looper, TickListener listener, int fromLevel, int toLevel) {
        super(looper, listener);
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
    }

    @Override
    public void registerListener() {
        listen(Intent.ACTION_BATTERY_CHANGED);
    }

    @Override
    public void onBroadcast(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = scale > 0 ? level * 100 / scale : -1;
        update(percent >= fromLevel && percent <= toLevel);
    }
}
