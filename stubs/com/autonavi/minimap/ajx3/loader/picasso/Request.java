// Stand-in for the AJX engine's picture request: the address and the size wanted.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.net.Uri;

public class Request {
    public final Uri uri;
    public final int targetWidth;
    public final int targetHeight;

    public Request(Uri uri, int targetWidth, int targetHeight) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
