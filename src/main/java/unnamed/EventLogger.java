package unnamed;

/**
 * Business event log: category, action, code and detail.
 */
public interface EventLogger {

    void logEvent(String category, String action, String code, String detail);

    void report(String category, String action, String code, String detail);

    /** Another name of logEvent. */
    default void track(String category, String action, String code, String detail) {
        logEvent(category, action, code, detail);
    }
}
