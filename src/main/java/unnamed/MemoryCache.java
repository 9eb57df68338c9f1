package unnamed;

import android.graphics.Bitmap;

/**
 * Decoded bitmaps by key, up to a byte budget; the least recently used go first.
 */
public class MemoryCache extends LruCache2<String, Bitmap> {

    public MemoryCache(long maxBytes) {
        super(maxBytes);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return bitmap == null ? 0 : BitmapUtils.getByteSize(bitmap);
    }
}
