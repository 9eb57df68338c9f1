package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * What ActivityLifecycleDispatcher relays: activity events and the whole app entering the
 * foreground or the background.
 */
public interface LifecycleCallback {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);

    void onEnterForeground();

    void onEnterBackground();
}
