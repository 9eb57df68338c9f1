// Stand-in for the AJX engine's picture loader: loads at once on the caller's thread, through the
// first added handler that takes the request, else from a local file (a GIF as a GIF), keeping
// bitmaps in its memory cache. Other addresses fail.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class Picasso {
    public enum LoadedFrom { MEMORY, DISK, NETWORK }

    private final List<RequestHandler> handlers;
    private final LruCache cache;
    private boolean shutdown;

    Picasso(List<RequestHandler> handlers, LruCache cache) {
        this.handlers = handlers;
        this.cache = cache;
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(uri);
    }

    public void shutdown() {
        shutdown = true;
    }

    /** Loads one address into a target. */
    public class RequestCreator {
        private final Uri uri;

        RequestCreator(Uri uri) {
            this.uri = uri;
        }

        public void into(Target target) {
            target.onPrepareLoad(null);
            if (shutdown) {
                target.onBitmapFailed(null);
                return;
            }
            Bitmap cached = cache == null ? null : cache.get(uri.toString());
            if (cached != null) {
                target.onBitmapLoaded(cached, LoadedFrom.MEMORY);
                return;
            }
            try {
                Request request = new Request(uri, 0, 0);
                for (RequestHandler handler : handlers) {
                    if (handler.canHandleRequest(request)) {
                        deliver(target, handler.load(request, 0));
                        return;
                    }
                }
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                    byte[] data = Files.readAllBytes(new File(uri.getPath()).toPath());
                    if (data.length > 2 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
                        target.onGifDrawableLoaded(new GifDrawable(data), LoadedFrom.DISK);
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    deliver(target, bitmap == null ? null : new RequestHandler.Result(bitmap, LoadedFrom.DISK));
                    return;
                }
                target.onBitmapFailed(null);
            } catch (IOException e) {
                target.onBitmapFailed(null);
            }
        }

        private void deliver(Target target, RequestHandler.Result result) {
            if (result == null) {
                target.onBitmapFailed(null);
                return;
            }
            if (cache != null) {
                cache.set(uri.toString(), result.bitmap);
            }
            target.onBitmapLoaded(result.bitmap, result.loadedFrom);
        }
    }

    /** Collects the handlers and cache of a loader. */
    public static class Builder {
        private final List<RequestHandler> handlers = new ArrayList<>();
        private LruCache cache;

        public Builder(Context context) {
        }

        public Builder addRequestHandler(RequestHandler handler) {
            handlers.add(handler);
            return this;
        }

        public Builder memoryCache(LruCache cache) {
            this.cache = cache;
            return this;
        }

        public Picasso build() {
            return new Picasso(handlers, cache);
        }
    }
}
