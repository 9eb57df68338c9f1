/*
 * One-shot process-wide gate: await blocks on the class monitor until release sets ready, and
 * after that every await returns at once.
 */
package unnamed;

public class InitLatch {
    public static boolean ready = false;

    public static void release() {
        synchronized (InitLatch.class) {
            ready = true;
            InitLatch.class.notifyAll();
        }
    }

    public static void await() {
        // Fast path that skips locking once ready has been set.
        if (ready) {
            return;
        }
        synchronized (InitLatch.class) {
            boolean interrupted = false;
            while (!ready) {
                try {
                    InitLatch.class.wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            // Interrupts during the wait don't end it. The interrupt status is restored once ready
            // is seen, so callers can still observe it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

}
