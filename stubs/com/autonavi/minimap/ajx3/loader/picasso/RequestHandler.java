// Stand-in for the AJX engine's picture source plug-in: loads the requests it can handle.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;

import java.io.IOException;

public abstract class RequestHandler {

    /** A loaded bitmap and where it came from. */
    public static class Result {
        public final Bitmap bitmap;
        public final Picasso.LoadedFrom loadedFrom;

        public Result(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            this.bitmap = bitmap;
            this.loadedFrom = loadedFrom;
        }
    }

    public abstract boolean canHandleRequest(Request data);

    /** Null when nothing could be loaded. */
    public abstract Result load(Request request, int networkPolicy) throws IOException;
}
