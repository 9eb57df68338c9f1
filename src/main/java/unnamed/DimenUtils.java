package unnamed;

import android.content.Context;

/**
 * dp to pixels, as ScreenUtils.dpToPx.
 */
public class DimenUtils {
    public static int toPx(Context context, int dp) {
        return ScreenUtils.dpToPx(context, dp);
    }
}
