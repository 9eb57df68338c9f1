package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A task submitted by a worker: runs once, leaves its container when done, and disposing it
 * (onComplete) cancels it.
 */
public class ScheduledTask implements Runnable, Callable<Object>, CompletionListener {
    public final Runnable runnable;
    public final TaskContainer container;
    public volatile Future<?> future;
    public volatile boolean disposed;

    public ScheduledTask(Runnable runnable, TaskContainer container) {
        this.runnable = runnable;
        this.container = container;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
        if (disposed) {
            future.cancel(true);
        }
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable e) {
            TaskHooks.onError(e);
        } finally {
            if (container != null) {
                container.remove(this);
            }
        }
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void onComplete() {
        disposed = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(true);
        }
        if (container != null) {
            container.remove(this);
        }
    }
}
