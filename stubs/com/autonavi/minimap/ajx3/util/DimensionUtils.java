// Stand-in for the AJX engine's unit conversion: the engine's standard unit is a
// density-independent pixel of the running device.
package com.autonavi.minimap.ajx3.util;

import android.content.res.Resources;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int standardUnitToPixel(float value) {
        return Math.round(standardUnitToPixelPrecise(value));
    }

    public static float standardUnitToPixelPrecise(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
