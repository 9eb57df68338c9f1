package unnamed;

import android.content.Context;

/**
 * Finds the density bucket of the device's screen: the lowest bucket at or above its dpi.
 */
public class ScreenDensityDetector {

    /** Throws IllegalStateException when the screen reports no dpi. */
    public static ScreenDensity detect(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= 0) {
            throw new IllegalStateException("no screen density");
        }
        for (ScreenDensity density : ScreenDensity.values()) {
            if (dpi <= density.getValue()) {
                return density;
            }
        }
        return ScreenDensity.XXXHIGH;
    }
}
