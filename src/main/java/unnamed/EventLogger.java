package unnamed;

/**
 * Business event log: category, action, code and detail.
 */
public interface EventLogger {

    void logEvent(String category, String action, String code, String detail);

    void report(String category, String action, String code, String detail);
}
