package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.amap.location.support.handler.AmapLooper;

/**
 * Holds while the screen is on.
 */
public class Flag32Condition extends Task3 {
    public Flag32Condition(AmapLooper looper, TickListener listener) {
        super(looper, listener);
    }

    @Override
    public void registerListener() {
        listen(Intent.ACTION_SCREEN_ON);
        PowerManager pm = (PowerManager) AppContext.getApplication().getSystemService(Context.POWER_SERVICE);
        AppContext.getApplication().registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        update(pm.isInteractive());
    }

    @Override
    public void onBroadcast(Intent intent) {
        update(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
    }
}
