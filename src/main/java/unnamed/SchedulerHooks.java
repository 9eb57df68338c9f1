package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Hooks for creating and substituting Schedulers.
 */
public final class SchedulerHooks {

    /** A Scheduler's function hook. */
    public static volatile ThrowingFunction<Scheduler, Scheduler> schedulerHook;

    /** The scheduler factory hook. */
    public static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> initSchedulerHook;

    /**
     * Apply a registered hook function.
     * @param <T> of input
     * @param <R> of output
     * @param f function to apply
     * @param t the value
     * @return the value
     */
    public static <T, R> R applyFunction(ThrowingFunction<T, R> f, T t) {
        // Any Throwable from the hook, checked ones included, goes through Errors.propagate.
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            Errors.propagate(ex);
            // propagate is expected to throw. If it returns, throw null raises a
            // NullPointerException, so the method never completes normally.
            throw null;
        }
    }

    /**
     * Apply a registered hook function.
     * @param f the function to apply
     * @param t the Callable passed to f
     * @return the value
     */
    public static Scheduler applyInitHook(ThrowingFunction<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> t) {
        // A hook that returns null fails here with NullPointerException and this message.
        return Objects.requireNonNull(applyFunction(f, t), "Scheduler Callable returned null");
    }

    /**
     * Call the provided Scheduler Supplier to create an instance.
     * @param initScheduler the supplier, not null
     * @return the instance, not null
     */
    public static Scheduler callInitScheduler(Callable<Scheduler> initScheduler) {
        try {
            return Objects.requireNonNull(initScheduler.call(), "Scheduler Callable returned null");
        } catch (Throwable ex) {
            Errors.propagate(ex);
            throw null;
        }
    }

    /**
     * Initialize a Scheduler via a scheduler factory.
     * @param initScheduler the scheduler factory, not null
     * @return the instance
     */
    public static Scheduler initScheduler(Callable<Scheduler> initScheduler) {
        Objects.requireNonNull(initScheduler, "scheduler == null");

        // The volatile hook is read once, so a concurrent change cannot swap it between the null
        // check and the call.
        ThrowingFunction<Callable<Scheduler>, Scheduler> f = initSchedulerHook;
        if (f == null) {
            // With no hook the factory is called directly. With a hook, the hook receives the
            // Callable itself and decides whether to call it.
            return callInitScheduler(initScheduler);
        }
        return applyInitHook(f, initScheduler);
    }

    /**
     * Apply the registered scheduler hook.
     * @param scheduler the scheduler instance
     * @return the scheduler returned by the hook function
     */
    public static Scheduler applySchedulerHook(Scheduler scheduler) {
        // The null check runs before the hook lookup, so a null scheduler fails even when no hook
        // is set.
        final Scheduler inScheduler = Objects.requireNonNull(scheduler, "scheduler == null");

        ThrowingFunction<Scheduler, Scheduler> f = schedulerHook;
        if (f == null) {
            return inScheduler;
        }
        return applyFunction(f, inScheduler);
    }
}
