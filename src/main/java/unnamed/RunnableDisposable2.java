/*
 * Disposable holding a Runnable that is run as its disposal action; toString reports the disposed
 * flag and the held runnable.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

public final class RunnableDisposable2 extends ValueDisposable<Runnable> {
   private static final long serialVersionUID = -8219729196779211169L;

   public RunnableDisposable2(Runnable runnable) {
      super(runnable);
   }

   @Override
   public void dispose(@NonNull Runnable runnable) {
      runnable.run();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RunnableDisposable(disposed=");
      builder.append(this.isDisposed());
      builder.append(", ");
      builder.append(this.get());
      builder.append(")");
      return builder.toString();
   }
}
