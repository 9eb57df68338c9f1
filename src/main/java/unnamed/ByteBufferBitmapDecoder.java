/*
 * Decodes a ByteBuffer into a Bitmap resource by wrapping it as an ImageDecoder source and handing
 * it, with the requested size and options, to a shared SourceBitmapDecoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A class for decoding images on API 28 and above.
 */
@RequiresApi(api = 28)
public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final SourceBitmapDecoder decoder = new SourceBitmapDecoder();

    @Override
    @Nullable
    public Resource<Bitmap> decode(
            @NonNull ByteBuffer source, int width, int height, @NonNull Options options)
            throws IOException {
        // The decoding work itself happens in the source decoder.
        ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
        return decoder.decode(imageSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options)
            throws IOException {
        // Accepts every buffer without inspecting its bytes, so any ByteBuffer is routed to this
        // decoder.
        return true;
    }
}
