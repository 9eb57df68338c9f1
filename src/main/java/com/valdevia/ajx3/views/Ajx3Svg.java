package com.valdevia.ajx3.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * An AJX SVG picture: keeps its source and its placeholder.
 */
public class Ajx3Svg extends ImageView {
    public String source = "";
    public String placeholder;

    public Ajx3Svg(Context context) {
        super(context);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
