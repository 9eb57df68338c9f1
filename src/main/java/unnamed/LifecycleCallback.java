package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * What ActivityLifecycleDispatcher relays: activity events and the whole app entering the
 * foreground or the background. Each call does nothing unless overridden.
 */
public interface LifecycleCallback {

    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    default void onActivityDestroyed(Activity activity) {
    }

    default void onEnterForeground() {
    }

    default void onEnterBackground() {
    }
}
