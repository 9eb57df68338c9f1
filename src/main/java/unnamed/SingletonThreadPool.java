/*
 * Lazily created singleton around a static executor with 3 threads and a shared queue that holds 2
 * tasks. When the queue is full, the oldest queued task is discarded to make room for the new one.
 * execute submits a task, first recreating the executor if it was shut down, and logs the pool
 * statistics after every submission. shutdown stops the current executor, and execute and shutdown
 * share the instance lock.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SingletonThreadPool {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SingletonThreadPool instance;
    public static ExecutorService executor;
    /**
     * Shared by every executor that createExecutor builds, so the same queue is reused after a
     * shutdown and recreate.
     */
    public static final BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(2);

    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    public SingletonThreadPool() {
        createExecutor();
    }

    public static SingletonThreadPool getInstance() {
        if (instance == null) {
            synchronized (SingletonThreadPool.class) {
                if (instance == null) {
                    instance = new SingletonThreadPool();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with execute, so a shutdown cannot fall between its shut-down check and its
     * submission.
     */
    public synchronized void shutdown() {
        if (executor != null) {
            shutdownExecutor();
        }
    }

    /**
     * 加锁，避免多线程同时执行
     */
    public synchronized void execute(Runnable input) {
        //判断executor是否被shutdown了，防止abort异常对应用崩溃
        if (executor.isShutdown()) {
            // A shut-down executor is replaced first, so execute still works after shutdown.
            createExecutor();
        }
        executor.execute(input);
        // Statistics are logged on every call, after the task has been handed over.
        printExecutorInfo();
    }

    public static void printExecutorInfo() {
        // The cast holds because createExecutor only ever builds a ThreadPoolExecutor.
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
        LogUtil.d("SingletonThreadPool", "Executor Service Information:");
        LogUtil.d("SingletonThreadPool", "Active Threads: " + threadPoolExecutor.getActiveCount());
        LogUtil.d("SingletonThreadPool", "Largest Pool Size: " + threadPoolExecutor.getLargestPoolSize());
        LogUtil.d("SingletonThreadPool", "Pool Size: " + threadPoolExecutor.getPoolSize());
        LogUtil.d("SingletonThreadPool", "Queued Tasks: " + threadPoolExecutor.getQueue().size());
        LogUtil.d("SingletonThreadPool", "Completed Tasks: " + threadPoolExecutor.getCompletedTaskCount());
        LogUtil.d("SingletonThreadPool", "Rejected Policy: " + (threadPoolExecutor.getRejectedExecutionHandler()));
        LogUtil.d("SingletonThreadPool", "Core Pool Size: " + threadPoolExecutor.getCorePoolSize());
        LogUtil.d("SingletonThreadPool", "Maximum Pool Size: " + threadPoolExecutor.getMaximumPoolSize());
        LogUtil.d("SingletonThreadPool", "Keep Alive Time: " + threadPoolExecutor.getKeepAliveTime(TimeUnit.SECONDS) + " seconds");
        LogUtil.d("SingletonThreadPool", "Is Shutdown: " + threadPoolExecutor.isShutdown());
        LogUtil.d("SingletonThreadPool", "Is Terminated: " + threadPoolExecutor.isTerminated());
    }

    public final void shutdownExecutor() {
        if (executor != null) {
            try {
                // A zero timeout only checks whether the executor has already terminated, without
                // waiting. If it has not, shutdownNow interrupts running tasks and drains the
                // queued ones, and the drained list is discarded here.
                if (!executor.awaitTermination(0, TimeUnit.SECONDS)) {
                    LogUtil.d("SingletonThreadPool", "shutdown() before");
                    executor.shutdown();
                    executor.shutdownNow();
                    LogUtil.d("SingletonThreadPool", "shutdown() after");
                }
            } catch (InterruptedException e) {
                // An InterruptedException is only logged, and the method then returns.
                LogUtil.d("SingletonThreadPool", "shutdown() exception:" + Log.getStackTraceString(e));
            }
        }
    }

    public final void createExecutor() {
        // Trace: tasks 1 to 3 start the three threads, and tasks 4 and 5 fill the queue. Task 6
        // cannot be queued and no thread can be added, so it is rejected; the discard-oldest
        // policy then drops task 4 and queues task 6.
        executor = new ThreadPoolExecutor(3,
                3,
                10L,
                keepAliveUnit,
                workQueue,
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }
}
