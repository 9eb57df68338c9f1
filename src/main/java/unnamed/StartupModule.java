package unnamed;

/**
 * The record process's trace recorder, called from the other processes; init is called when the
 * security SDK has set up its context.
 */
public interface StartupModule {
    void recordTrace(String message);

    void recordRemoteAction(String action);

    void init();
}
