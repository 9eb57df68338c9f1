package unnamed;

/**
 * The record process's trace recorder, called from the other processes.
 */
public interface StartupModule {
    void recordTrace(String message);

    void recordRemoteAction(String action);
}
