package unnamed;

import android.content.Context;

/**
 * Screen measures: dp to pixels.
 */
public class ScreenUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
