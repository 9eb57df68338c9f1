package unnamed;

import android.util.Log;

/**
 * Hooks around scheduled work: the point where a task is wrapped before it runs (as it is, when
 * nothing wraps it), and where an error nobody else takes is reported.
 */
public class TaskHooks {

    public static Runnable wrap(Runnable runnable) {
        return runnable;
    }

    public static void onError(Throwable error) {
        Log.e("TaskHooks", "undeliverable error", error);
    }
}
