package unnamed;

/**
 * Reports business events (category, action, code, detail).
 */
public interface EventLogger {
    void report(String category, String action, String code, String detail);

    void logEvent(String category, String action, String code, String detail);
}
