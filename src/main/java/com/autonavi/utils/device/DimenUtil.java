package com.autonavi.utils.device;

import android.content.Context;

/**
 * Converts density-independent pixels of the device's screen to pixels.
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
