package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Wraps a decoded bitmap as a drawable resource.
 */
public class BitmapDrawableUtils {

    /** Null when there is no bitmap. */
    public static Resource<BitmapDrawable> obtain(Resources resources, Resource<Bitmap> bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new DrawableResource<BitmapDrawable>(new BitmapDrawable(resources, bitmap.get())) {
            @Override
            public Class<BitmapDrawable> getResourceClass() {
                return BitmapDrawable.class;
            }

            @Override
            public int getSize() {
                return bitmap.getSize();
            }

            @Override
            public void recycle() {
                bitmap.recycle();
            }
        };
    }
}
