package com.valdevia.ajx3.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The enlarged picture of the next road crossing: a crossing view over a street picture.
 */
public class Ajx3ZoomInIntersectionView extends FrameLayout {
    public final View crossWayView;
    public String backgroundImage;

    public Ajx3ZoomInIntersectionView(Context context) {
        super(context);
        crossWayView = new View(context);
        addView(crossWayView);
    }

    public View getmCustomCrossWayView() {
        return crossWayView;
    }

    public void setBackgroundImage(String url) {
        backgroundImage = url;
    }
}
