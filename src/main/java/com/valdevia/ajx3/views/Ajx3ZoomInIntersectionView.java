package com.valdevia.ajx3.views;

import android.view.View;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.ZoomInIntersectionProperty;

/**
 * The enlarged picture of the next road crossing: a crossing view over a street picture.
 */
public class Ajx3ZoomInIntersectionView extends FrameLayout implements ViewExtension {
    private final ZoomInIntersectionProperty property;
    public final View crossWayView;
    public String backgroundImage;

    /** Created by the engine for a page. */
    public Ajx3ZoomInIntersectionView(IAjxContext context) {
        super(context.getNativeContext());
        crossWayView = new View(getContext());
        addView(crossWayView);
        property = new ZoomInIntersectionProperty(this, context);
    }

    @Override
    public ZoomInIntersectionProperty getProperty() {
        return property;
    }

    public View getmCustomCrossWayView() {
        return crossWayView;
    }

    public void setBackgroundImage(String url) {
        backgroundImage = url;
    }
}
