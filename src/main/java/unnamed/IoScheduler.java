package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs file and network work on its own threads.
 */
public class IoScheduler {
    public static final IoScheduler INSTANCE = new IoScheduler();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static IoScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
