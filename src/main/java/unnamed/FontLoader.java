package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of map overlay titles: the system's bold face.
 */
public class FontLoader {

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
