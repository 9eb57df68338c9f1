package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker threads blocking steps (device id, native init) run on.
 */
public class ThreadExecutor {
    public static final ThreadExecutor INSTANCE = new ThreadExecutor();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
