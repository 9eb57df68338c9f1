package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A task scheduled straight on an executor; disposing it (onComplete) cancels it, interrupting
 * a running one when asked to.
 */
public class DirectScheduledTask implements Callable<Object>, CompletionListener {
    public final Runnable runnable;
    public final boolean interruptOnCancel;
    public volatile Future<?> future;

    public DirectScheduledTask(Runnable runnable, boolean interruptOnCancel) {
        this.runnable = runnable;
        this.interruptOnCancel = interruptOnCancel;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    @Override
    public Object call() {
        runnable.run();
        return null;
    }

    @Override
    public void onComplete() {
        Future<?> f = future;
        if (f != null) {
            f.cancel(interruptOnCancel);
        }
    }
}
