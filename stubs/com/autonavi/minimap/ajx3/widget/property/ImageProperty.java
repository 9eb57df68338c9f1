// Stand-in for the AJX engine's image widget property base.
package com.autonavi.minimap.ajx3.widget.property;

import android.widget.ImageView;

import com.autonavi.minimap.ajx3.context.IAjxContext;

public class ImageProperty extends BaseProperty<ImageView> {

    public ImageProperty(ImageView view, IAjxContext context) {
        super(view, context);
    }
}
