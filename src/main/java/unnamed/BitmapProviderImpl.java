/*
 * Supplies bitmaps and scratch arrays to Glide's GIF decoder. Bitmaps always come from and go back
 * to the BitmapReusePool. Byte and int arrays come from the optional ReusableArrayPool. With no
 * array pool, arrays are freshly allocated and their release calls return without doing anything,
 * leaving the arrays to garbage collection.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Implementation of {@link GifDecoder.BitmapProvider} that can use a
 * bitmap pool and a byte array pool to reduce the number of resources needed to decode multiple
 * individual GIFs.
 */
public final class BitmapProviderImpl implements GifDecoder.BitmapProvider {
  @Nullable
  public final ReusableArrayPool arrayPool;
  public final BitmapReusePool bitmapPool;

  public BitmapProviderImpl(BitmapReusePool bitmapPool, @Nullable ReusableArrayPool arrayPool) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @NonNull
  @Override
  public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
    // The requested width, height and config are passed straight to the pool, which decides
    // whether to reuse a bitmap or create one.
    return bitmapPool.obtainBitmap(width, height, config);
  }

  @Override
  public void release(@NonNull Bitmap bitmap) {
    bitmapPool.recycleBitmap(bitmap);
  }

  @NonNull
  @Override
  public byte[] obtainByteArray(int size) {
    if (arrayPool == null) {
      return new byte[size];
    } else {
      return arrayPool.obtainArray(size, byte[].class);
    }
  }

  @Override
  public void release(@NonNull byte[] bytes) {
    if (arrayPool == null) {
      return;
    }

    arrayPool.put(bytes);
  }

  @NonNull
  @Override
  public int[] obtainIntArray(int size) {
    if (arrayPool == null) {
      return new int[size];
    } else {
      return arrayPool.obtainArray(size, int[].class);
    }
  }

  @Override
  public void release(@NonNull int[] array) {
    if (arrayPool == null) {
      return;
    }

    arrayPool.put(array);
  }
}
