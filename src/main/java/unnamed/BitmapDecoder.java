/*
 * Treats an already decoded Bitmap as its own decode result: decode wraps the source in
 * BitmapResource without scaling, ignoring width, height and options. handles accepts every input.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapDecoder implements ResourceDecoder<Bitmap, Bitmap> {
    @Override
    public Resource<Bitmap> decode(@NonNull Bitmap source, int width, int height, @NonNull Options options) {
        return new BitmapResource(source);
    }

    @Override
    public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
        return true;
    }

    /**
     * Reports its size through BitmapUtils.getByteSize. recycle is empty, so releasing the
     * resource leaves the bitmap as it was.
     */
    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getSize() {
            return BitmapUtils.getByteSize(bitmap);
        }

        @Override
        @NonNull
        public Bitmap get() {
            return this.bitmap;
        }

        @Override
        @NonNull
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public void recycle() {
        }
    }
}
