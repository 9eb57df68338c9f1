// Stand-in for the AJX engine's picture factory: turns a bitmap into the drawable a view shows.
package com.autonavi.minimap.ajx3.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class PictureFactory {
    private PictureFactory() {
    }

    /** Null without a bitmap. */
    public static Drawable edit(Context context, Bitmap bitmap, PictureParams params) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
