// Working replacement for the analytics SDK's task scheduler: runs a task on the main thread after
// a delay, under an id that cancels it.
package com.alibaba.mtl.log.d;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class s {
    public static s instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<Integer, Runnable> pending = new ConcurrentHashMap<>();

    public static synchronized s a_7() {
        if (instance == null || instance.handler.getLooper() != Looper.getMainLooper()) {
            instance = new s();
        }
        return instance;
    }

    /** Runs the task after delayMs, replacing a task pending under the same id. */
    public void a(int id, Runnable task, long delayMs) {
        f(id);
        Runnable run = () -> {
            pending.remove(id);
            task.run();
        };
        pending.put(id, run);
        handler.postDelayed(run, delayMs);
    }

    /** Cancels the task pending under the id. */
    public void f(int id) {
        Runnable run = pending.remove(id);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
