// Stand-in for the AJX engine's JS side of a page: the stand-in engine builds no view tree, so a
// snapshot of a node finds nothing to draw.
package com.autonavi.minimap.ajx3.context;

import android.graphics.Bitmap;

public class JsContext {

    /** The node's drawing, null when the page has no such node. */
    public Bitmap snapShotFromNodeID(String nodeId) {
        return null;
    }
}
