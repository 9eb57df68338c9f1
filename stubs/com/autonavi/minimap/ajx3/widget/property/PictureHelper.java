// Stand-in for the AJX engine's picture helper of a widget: keeps the picture source and
// placeholder it is told and how often the source changed; draws nothing.
package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Canvas;

public class PictureHelper {
    protected final BaseProperty<?> property;
    public String src;
    public String placeholder;
    public int srcChanges;

    public PictureHelper(BaseProperty<?> property) {
        this.property = property;
    }

    public void updateSVGSrc(String src) {
        this.src = src;
        notifySrcChange();
    }

    public void updatePlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void notifySrcChange() {
        srcChanges++;
    }

    public void beforeDraw(Canvas canvas) {
    }

    public void afterDraw(Canvas canvas) {
    }
}
