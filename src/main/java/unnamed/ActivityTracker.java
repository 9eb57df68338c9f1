package unnamed;

import android.app.Activity;
import android.content.Context;

import com.valdevia.global.AMapAppGlobal;

/**
 * The activity on top and the current context, as AMapAppGlobal keeps them.
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public static Activity getActivity() {
        return AMapAppGlobal.getTopActivity();
    }

    public Activity getTopActivity() {
        return AMapAppGlobal.getTopActivity();
    }

    /** The activity on top, else the application. */
    public Context getCurrentContext() {
        Activity activity = getTopActivity();
        return activity != null ? activity : AMapAppGlobal.getApplication();
    }
}
