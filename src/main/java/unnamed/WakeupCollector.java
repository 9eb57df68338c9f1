package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.amap.location.support.handler.AmapLooper;

/**
 * Keeps the CPU awake (a partial wake lock) while gathering runs.
 */
public class WakeupCollector extends LooperTask2Task {
    public PowerManager.WakeLock wakeLock;

    public WakeupCollector(AmapLooper looper) {
        super(looper, null);
    }

    @Override
    public void register() {
        PowerManager pm = (PowerManager) AppContext.getApplication().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gather:wakeup");
        wakeLock.acquire();
    }

    @Override
    public void unregister() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
