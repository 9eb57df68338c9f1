package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps released bitmaps and hands one back for the same size and config.
 */
public class BitmapReusePool {
    public final List<Bitmap> pool = new ArrayList<>();

    public synchronized Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        for (Bitmap bitmap : pool) {
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                pool.remove(bitmap);
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }

    public synchronized void recycleBitmap(Bitmap bitmap) {
        if (bitmap.isMutable() && !bitmap.isRecycled()) {
            pool.add(bitmap);
        }
    }
}
