package com.valdevia.global;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * The application and the activity on top, for code that has no context of its own.
 */
public class AMapAppGlobal {
    public static Application sApplication;
    public static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static void setTopActivity(Activity activity) {
        sTopActivity = new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        return sTopActivity.get();
    }
}
