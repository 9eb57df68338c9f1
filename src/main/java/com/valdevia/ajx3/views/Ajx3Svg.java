package com.valdevia.ajx3.views;

import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.SvgProperty;

/**
 * An AJX SVG picture: keeps its source and its placeholder.
 */
public class Ajx3Svg extends ImageView implements ViewExtension {
    private final SvgProperty property;
    public String source = "";
    public String placeholder;

    /** Created by the engine for a page. */
    public Ajx3Svg(IAjxContext context) {
        super(context.getNativeContext());
        property = new SvgProperty(this, context);
    }

    @Override
    public SvgProperty getProperty() {
        return property;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
