package com.valdevia.ajx3.views;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * An AJX image that the user may pinch to scale when scaling is enabled.
 */
public class AjxScaleImg extends ImageView {
    public boolean scalable;
    public float scale = 1f;

    public AjxScaleImg(Context context) {
        super(context);
    }

    public void enableScale() {
        scalable = true;
    }

    public void disableScale() {
        scalable = false;
    }

    /** Back to the unscaled picture. */
    public void reset() {
        scale = 1f;
        setImageMatrix(new Matrix());
    }
}
