package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs work off the main thread, now or after a delay.
 */
public class BackgroundExecutor {
    public static final Worker INSTANCE = new Worker();

    public static Worker getInstance() {
        return INSTANCE;
    }

    public static void execute(Runnable task) {
        INSTANCE.execute(task);
    }

    /** The executor's one thread: work runs in the order it was handed over. */
    public static class Worker {
        public final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);

        public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
            return executor.schedule(task, delay, unit);
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }

        public void post(Runnable task) {
            executor.execute(task);
        }
    }
}
