package com.valdevia.widget.immersionbar;

import android.app.Activity;
import android.content.res.Resources;

/**
 * The system bars of an activity's screen.
 */
public class ImmersionBar {

    public static boolean hasNavigationBar(Activity activity) {
        return getNavigationBarHeight(activity) > 0;
    }

    /** 0 without an activity or without a navigation bar. */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
