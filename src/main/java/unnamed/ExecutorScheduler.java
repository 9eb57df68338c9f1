/*
 * Scheduler worker that runs tasks on one scheduled executor from ExecutorFactory. Each runnable
 * passes through TaskHooks.wrap before submission. A task with no positive delay is submitted at
 * once; the others are scheduled. Once the worker is disposed, schedule returns NoOpDisposable;
 * shutdown lets queued work finish, while dispose calls shutdownNow.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ExecutorScheduler extends Scheduler.Worker implements CompletionListener {
   public volatile boolean disposed;
   public final ScheduledExecutorService executor;

   public ExecutorScheduler(ThreadFactory factory) {
      this.executor = ExecutorFactory.createExecutor(factory);
   }

   @Override
   @NonNull
   public CompletionListener schedule(@NonNull Runnable runnable) {
      // The unit may be null here because a zero delay takes the submit path, which never reads
      // it.
      return this.schedule(runnable, 0L, null);
   }

   @Override
   @NonNull
   public CompletionListener schedule(@NonNull Runnable runnable, long delay, @NonNull TimeUnit unit) {
      return (this.disposed ? NoOpDisposable.INSTANCE : this.scheduleActual(runnable, delay, unit, null));
   }

   @NonNull
   public ScheduledTask scheduleActual(Runnable runnable, long delay, @NonNull TimeUnit unit, @Nullable TaskContainer container) {
      runnable = TaskHooks.wrap(runnable);
      ScheduledTask task = new ScheduledTask(runnable, container);
      // If the container refuses the task, the task is returned without ever reaching the
      // executor.
      if (container != null && !container.add(task)) {
         return task;
      } else {
         try {
            Future<?> future;
            if (delay <= 0L) {
               future = this.executor.submit((Callable) task);
            } else {
               future = this.executor.schedule((Callable) task, delay, unit);
            }

            task.setFuture(future);
         } catch (RejectedExecutionException e) {
            if (container != null) {
               container.remove(task);
            }

            TaskHooks.onError(e);
         }

         return task;
      }
   }

   public CompletionListener scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
      // Unlike scheduleActual, a rejection here returns NoOpDisposable instead of the task.
      DirectScheduledTask task = new DirectScheduledTask(TaskHooks.wrap(runnable), true);

      try {
         task.setFuture(delay <= 0L ? this.executor.submit(task) : this.executor.schedule(task, delay, unit));
         return task;
      } catch (RejectedExecutionException e) {
         TaskHooks.onError(e);
         return NoOpDisposable.INSTANCE;
      }
   }

   public void shutdown() {
      // Only the first call of shutdown or dispose acts, so dispose after shutdown does not call
      // shutdownNow.
      if (!this.disposed) {
         this.disposed = true;
         this.executor.shutdown();
      }

   }

   @Override
   public void dispose() {
      if (!this.disposed) {
         this.disposed = true;
         this.executor.shutdownNow();
      }

   }
}
