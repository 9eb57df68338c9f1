/*
 * Lifecycle contract for a request that can begin, pause, clear and report its state.
 */
package unnamed;

public interface Request2 {
    void clear();

    boolean isRunning();

    void begin();

    boolean isComplete();

    boolean isEquivalentTo(Request2 other);

    boolean isCancelled();

    boolean isResourceSet();

    void pause();
}
