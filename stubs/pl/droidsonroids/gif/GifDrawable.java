// Stand-in for the animated GIF drawable library: reads the GIF's header with glide's gifdecoder
// (size and frame count, an IOException for data that is no GIF) and draws nothing.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import java.io.IOException;

public class GifDrawable extends Drawable {
    private final GifHeader header;
    private boolean playing = true;

    public GifDrawable(byte[] data) throws IOException {
        header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() == 0) {
            throw new IOException("not a GIF");
        }
    }

    public int getNumberOfFrames() {
        return header.getNumFrames();
    }

    @Override
    public int getIntrinsicWidth() {
        return header.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return header.getHeight();
    }

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
