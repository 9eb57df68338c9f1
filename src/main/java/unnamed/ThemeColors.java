package unnamed;

import android.graphics.Color;

/**
 * The app's theme colours.
 */
public class ThemeColors {
    public static final int PRIMARY = Color.parseColor("#1A66FF");

    public static int getPrimaryColor() {
        return PRIMARY;
    }
}
