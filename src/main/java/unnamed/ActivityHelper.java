/*
 * Static shortcuts that pass an Activity to the ActivityLifecycleManager singleton, fetching the
 * instance again on each call.
 */
package unnamed;

import android.app.Activity;

/**
 * 对Activity进行注册与反注册的帮助类。
 */
public class ActivityHelper {

    public static void register(Activity activity) {
        ActivityLifecycleManager.getInstance().register(activity);
    }

    public static void unregister(Activity activity) {
        ActivityLifecycleManager.getInstance().unregister(activity);
    }
}
