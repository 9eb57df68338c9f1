/*
 * Adapts a Bitmap decoder into a BitmapDrawable decoder. decode runs the wrapped decoder with the
 * same size and options, then has BitmapDrawableUtils.obtain wrap the result with the stored
 * Resources. handles defers to the wrapped decoder, so both accept exactly the same inputs. Both
 * constructor arguments pass through Preconditions.checkNotNull before being stored.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.IOException;

public class ResourceBitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
   public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;
   public final Resources resources;

   public ResourceBitmapDrawableDecoder(@NonNull Resources resources, @NonNull ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
      this.resources = Preconditions.checkNotNull(resources);
      this.bitmapDecoder = Preconditions.checkNotNull(bitmapDecoder);
   }

   @Override
   public Resource<BitmapDrawable> decode(@NonNull DataType source, int width, int height, @NonNull Options options) throws IOException {
      Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(source, width, height, options);
      return BitmapDrawableUtils.obtain(this.resources, bitmapResource);
   }

   @Override
   public boolean handles(@NonNull DataType source, @NonNull Options options) throws IOException {
      return this.bitmapDecoder.handles(source, options);
   }
}
