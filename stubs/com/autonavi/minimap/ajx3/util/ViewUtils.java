// Stand-in for the AJX engine's view helpers.
package com.autonavi.minimap.ajx3.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
