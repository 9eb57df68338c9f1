package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Runs work on its workers; a Worker schedules tasks and is disposed (onComplete) when done.
 */
public abstract class Scheduler {

    public abstract Worker createWorker();

    public abstract static class Worker implements CompletionListener {

        public abstract CompletionListener schedule(Runnable runnable);

        public abstract CompletionListener schedule(Runnable runnable, long delay, TimeUnit unit);

        public abstract void dispose();

        @Override
        public void onComplete() {
            dispose();
        }
    }
}
