package unnamed;

/**
 * The record process's trace recorder, called from the other processes; init starts the record
 * process's CRO when the security SDK sets up its context.
 */
public interface StartupModule {
    void recordTrace(String message);

    void recordRemoteAction(String action);

    void init();
}
