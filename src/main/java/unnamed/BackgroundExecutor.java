package unnamed;

import java.util.concurrent.Executors;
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

    /** The executor's threads. */
    public static class Worker {
        public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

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
