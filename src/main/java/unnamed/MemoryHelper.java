package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory state, or null without an ActivityManager.
 */
public class MemoryHelper {

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }
}
