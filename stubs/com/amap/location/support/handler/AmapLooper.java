// Stand-in for the location support layer's looper: wraps an Android Looper.
package com.amap.location.support.handler;

import android.os.Looper;

public class AmapLooper {
    private final Looper looper;

    public AmapLooper(Looper looper) {
        this.looper = looper;
    }

    public Looper getLooper() {
        return looper;
    }
}
