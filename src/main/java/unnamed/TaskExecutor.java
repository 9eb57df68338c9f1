package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The audio and CRO work queue: one thread, so posted work runs in order.
 */
public class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();
    public final Handler handler;

    private TaskExecutor() {
        HandlerThread thread = new HandlerThread("TaskExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void execute(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
