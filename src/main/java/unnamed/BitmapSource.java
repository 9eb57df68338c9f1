package unnamed;

import android.graphics.Bitmap;

/**
 * Loads a bitmap by name.
 */
public interface BitmapSource {

    Bitmap load(String name);
}
