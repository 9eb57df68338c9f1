package unnamed;

import android.util.Log;

/**
 * Hooks around scheduled work: a task may be wrapped before it runs, and an error nobody else
 * takes is reported here.
 */
public class TaskHooks {
    public static volatile ThrowingFunction<Runnable, Runnable> wrapHook;

    public static Runnable wrap(Runnable runnable) {
        ThrowingFunction<Runnable, Runnable> hook = wrapHook;
        return hook == null ? runnable : SchedulerHooks.applyFunction(hook, runnable);
    }

    public static void onError(Throwable error) {
        Log.e("TaskHooks", "undeliverable error", error);
    }
}
