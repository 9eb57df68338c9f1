package com.valdevia.ajx3.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * An AJX SVG picture: shows its source, or its placeholder while it has none.
 */
public class Ajx3Svg extends ImageView {
    public String source = "";
    public String placeholder;

    public Ajx3Svg(Context context) {
        super(context);
    }

    public void setSource(String source) {
        this.source = source;
        setContentDescription(source.isEmpty() ? placeholder : source);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        if (source.isEmpty()) {
            setContentDescription(placeholder);
        }
    }
}
