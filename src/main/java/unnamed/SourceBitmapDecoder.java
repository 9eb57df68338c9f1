package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * Decodes an ImageDecoder source to a bitmap, scaled down to the requested size when given.
 */
@RequiresApi(api = 28)
public class SourceBitmapDecoder {

    public Resource<Bitmap> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, (decoder, info, src) -> {
            if (width > 0 && height > 0) {
                decoder.setTargetSize(width, height);
            }
        });
        return new BitmapDecoder.BitmapResource(bitmap);
    }
}
