package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap sizes.
 */
public class BitmapUtils {

    public static int getByteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
