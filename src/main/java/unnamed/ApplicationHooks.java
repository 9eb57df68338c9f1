package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valdevia.global.AMapAppGlobal;

/**
 * Keeps AMapAppGlobal's top activity: the activity last resumed.
 */
public class ApplicationHooks {
    public static final LifecycleCallback TOP_ACTIVITY = new LifecycleCallback() {
        @Override
        public void onActivityResumed(Activity activity) {
            AMapAppGlobal.setTopActivity(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AMapAppGlobal.setTopActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (AMapAppGlobal.getTopActivity() == activity) {
                AMapAppGlobal.setTopActivity(null);
            }
        }
    };

    public static void init(Application application) {
        ActivityLifecycleDispatcher dispatcher = ActivityLifecycleDispatcher.getInstance();
        if (!dispatcher.callbacks.contains(TOP_ACTIVITY)) {
            dispatcher.addCallback(TOP_ACTIVITY);
        }
    }
}
