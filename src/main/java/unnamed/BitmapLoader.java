/*
 * Implements BitmapSource with a load that returns null for every name.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapLoader implements BitmapSource {

    @Override
    public Bitmap load(String name) {
        return null;
    }
}
