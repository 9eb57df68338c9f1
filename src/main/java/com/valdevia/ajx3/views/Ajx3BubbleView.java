package com.valdevia.ajx3.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.TipBubbleProperty;

/**
 * A tip bubble over a map pin: content text and time, an optional arrow and loading picture,
 * shown and hidden as a whole.
 */
public class Ajx3BubbleView extends LinearLayout implements ViewExtension {
    private final TipBubbleProperty property;
    public final TextView contentView;
    public final TextView timeView;
    public final ImageView pinView;
    public final ImageView loadingView;
    public boolean arrowShown;
    public boolean jumping;
    public int type = 1;
    public Object theme;
    public String pinImg;
    public String loadingImg;

    /** Created by the engine for a page; a click on the tip reaches the page once the page set
     * onTipClick. */
    public Ajx3BubbleView(IAjxContext ajxContext) {
        super(ajxContext.getNativeContext());
        Context context = getContext();
        contentView = new TextView(context);
        timeView = new TextView(context);
        pinView = new ImageView(context);
        loadingView = new ImageView(context);
        addView(loadingView);
        addView(contentView);
        addView(timeView);
        addView(pinView);
        property = new TipBubbleProperty(this, ajxContext);
        setOnClickListener(v -> {
            if (property.getTipClickEnabled()) {
                property.fireTipClick();
            }
        });
    }

    @Override
    public TipBubbleProperty getProperty() {
        return property;
    }

    public void showArrow(boolean show) {
        arrowShown = show;
    }

    public void updataPingImgSize(int width, int height) {
        pinView.setLayoutParams(new LayoutParams(width, height));
    }

    public void updataLoadingImgSize(int width, int height, int marginRight) {
        LayoutParams params = new LayoutParams(width, height);
        params.rightMargin = marginRight;
        loadingView.setLayoutParams(params);
    }

    public void playTipPinDownAnimator(boolean play) {
        jumping = play;
    }

    public void updatePinImg(String path) {
        pinImg = path;
    }

    public void updateLoadingImg(String path) {
        loadingImg = path;
    }

    public void updateContent(String content) {
        contentView.setText(content);
    }

    public void updateTipTime(String time) {
        timeView.setText(time);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void updateTheme(Object theme) {
        this.theme = theme;
    }

    public void showOrHideLoadingImg(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showTipWithAnimation() {
        setVisibility(View.VISIBLE);
    }

    public void hideTipWithAnimation() {
        setVisibility(View.GONE);
    }
}
