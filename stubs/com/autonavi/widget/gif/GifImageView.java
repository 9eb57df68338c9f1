// Stand-in for the GIF image view: an ImageView that plays or pauses the GIF it shows.
package com.autonavi.widget.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public void play() {
        Drawable d = getDrawable();
        if (d instanceof GifDrawable) {
            ((GifDrawable) d).start();
        }
    }

    public void pause() {
        Drawable d = getDrawable();
        if (d instanceof GifDrawable) {
            ((GifDrawable) d).stop();
        }
    }
}
