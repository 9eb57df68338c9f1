// Stand-in for the AJX engine's picture memory cache: bitmaps by key up to a byte budget.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;

public class LruCache {
    private final android.util.LruCache<String, Bitmap> cache;

    public LruCache(int maxBytes) {
        cache = new android.util.LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getAllocationByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void set(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public int size() {
        return cache.size();
    }

    public void clear() {
        cache.evictAll();
    }
}
