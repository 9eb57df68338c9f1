// Stand-in for the location support layer's handler: posts to an Android Handler on its looper.
package com.amap.location.support.handler;

import android.os.Handler;

public class AmapHandler {
    private final AmapLooper looper;
    private final Handler handler;

    public AmapHandler(AmapLooper looper) {
        this.looper = looper;
        this.handler = new Handler(looper.getLooper());
    }

    public AmapLooper getLooper() {
        return looper;
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
