/*
 * Thread pool whose size follows the current network: updatePoolSize maps a NetworkInfo to a
 * thread count, and setMaxPoolSize applies that count to both the core and the maximum size. Work
 * goes through submit, which wraps each Runnable in a PriorityTask so the unbounded
 * PriorityBlockingQueue can order waiting tasks. Tasks whose runnable is an ImageLoadTask are
 * ranked by that task's priority, and all others are ranked as NORMAL. Rejected tasks go to
 * TaskExecutors.RejectionHandler.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkAwareExecutor extends ThreadPoolExecutor {


    private static final int CORE_POOL_SIZE = 3;
    private static final int DEFAULT_MAX_POOL_SIZE = 3;
    /**
     * A zero keep-alive applies only to threads above the core size, and there are none while core
     * equals maximum.
     */
    private static final int KEEP_ALIVE_TIME = 0;

    public NetworkAwareExecutor() {
        // The queue is unbounded, so only core threads ever start: the core size is the maximum.
        super(
                CORE_POOL_SIZE,
                DEFAULT_MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(),
                new TaskExecutors.RejectionHandler());
    }

    /**
     * ThreadPoolExecutor rejects a maximum below the current core, so when shrinking the core is
     * lowered first. For example, going from 4 to 1 sets core to 1, then maximum to 1, then core
     * to 1 again. When growing, maximum is raised before core, so core never exceeds maximum.
     */
    public final void setMaxPoolSize(int maxPoolSize) {
        if (maxPoolSize < getCorePoolSize()) {
            setCorePoolSize(maxPoolSize);
        }
        setMaximumPoolSize(maxPoolSize);
        setCorePoolSize(maxPoolSize);
    }

    public void updatePoolSize(NetworkInfo networkInfo) {
        // A null or disconnected network falls back to the default of 3 threads.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            setMaxPoolSize(DEFAULT_MAX_POOL_SIZE);
            return;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                setMaxPoolSize(4);
                return;
            // Mobile is the only type that goes on to the subtype switch below.
            case ConnectivityManager.TYPE_MOBILE:
                break;
            default:
                setMaxPoolSize(DEFAULT_MAX_POOL_SIZE);
                return;
        }
        // Examples: an EDGE connection gives 1 thread, UMTS gives 2, and LTE gives 3.
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                setMaxPoolSize(1);
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                setMaxPoolSize(2);
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                setMaxPoolSize(3);
                break;
            // Any subtype not listed also gets 3 threads, the same as LTE.
            default:
                setMaxPoolSize(3);
                break;
        }
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        Objects.requireNonNull(runnable);
        PriorityTask priorityTask = new PriorityTask(runnable);
        // Calls execute rather than super.submit, so the queued element is the Comparable
        // PriorityTask itself; the same object is then returned as the Future.
        execute(priorityTask);
        return priorityTask;
    }

    public static final class PriorityTask extends FutureTask<Runnable>
            implements Comparable<PriorityTask> {
        public final Object task;

        public PriorityTask(Runnable runnable) {
            // The result value is null, so get() on the returned Future yields null once the
            // runnable has finished.
            super(runnable, null);
            task = runnable;
        }

        @Override
        public int compareTo(PriorityTask other) {
            Engine.EngineConfig p1 = Engine.EngineConfig.NORMAL;
            Engine.EngineConfig p2 =
                    (task instanceof ImageLoadTask)
                            ? ((ImageLoadTask) task).getPriority()
                            : p1;
            Engine.EngineConfig p3 =
                    (other.task instanceof ImageLoadTask)
                            ? ((ImageLoadTask) other.task).getPriority()
                            : p1;
            // A higher ordinal sorts first. For example, this task with ordinal 2 against another
            // with ordinal 0 gives 0 - 2 = -2, so this task moves toward the queue head and runs
            // earlier.
            return p3.ordinal() - p2.ordinal();
        }
    }
}
