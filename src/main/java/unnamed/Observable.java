package unnamed;

/**
 * A one-value async step: the source runs on the subscribeOn executor and its value (or error)
 * is delivered on the observeOn executor; without them, on the calling thread.
 */
public class Observable {
    public final Source source;
    public ThreadExecutor subscribeExecutor;
    public BackgroundExecutor.Worker observeExecutor;

    /** Produces the step's value into the sink; may throw. */
    public interface Source {
        void subscribe(ResultSink sink) throws Throwable;
    }

    public Observable(Source source) {
        this.source = source;
    }

    public static Observable create(Source source) {
        return new Observable(source);
    }

    public Observable subscribeOn(ThreadExecutor executor) {
        subscribeExecutor = executor;
        return this;
    }

    public Observable observeOn(BackgroundExecutor.Worker executor) {
        observeExecutor = executor;
        return this;
    }

    /** onNext gets the value; onError gets what the source or onNext threw. */
    public void subscribe(ResultSink onNext, ResultSink onError) {
        Runnable run = () -> {
            try {
                source.subscribe(value -> deliver(onNext, onError, value));
            } catch (Throwable t) {
                deliver(onError, null, t);
            }
        };
        if (subscribeExecutor != null) {
            subscribeExecutor.execute(run);
        } else {
            run.run();
        }
    }

    private void deliver(ResultSink target, ResultSink onError, Object value) {
        Runnable run = () -> {
            try {
                target.onResult(value);
            } catch (Throwable t) {
                if (onError != null) {
                    deliver(onError, null, t);
                } else {
                    ErrorReporter.report(t);
                }
            }
        };
        if (observeExecutor != null) {
            observeExecutor.post(run);
        } else {
            run.run();
        }
    }
}
