package com.valdevia.ajx3.views;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.ImageScaleProperty;

/**
 * An AJX image that the user may pinch to scale when scaling is enabled.
 */
public class AjxScaleImg extends ImageView implements ViewExtension {
    private final ImageScaleProperty property;
    public boolean scalable;
    public float scale = 1f;

    /** Created by the engine for a page. */
    public AjxScaleImg(IAjxContext context) {
        super(context.getNativeContext());
        property = new ImageScaleProperty(this, context);
    }

    @Override
    public ImageScaleProperty getProperty() {
        return property;
    }

    /** Draws through the property, which leaves its drawing to callBeforeDraw and callAfterDraw. */
    @Override
    protected void onDraw(Canvas canvas) {
        property.callBeforeDraw(canvas);
        super.onDraw(canvas);
        property.callAfterDraw(canvas);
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
