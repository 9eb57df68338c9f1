package unnamed;

/**
 * Analytics log: debug lines by tag and module.
 */
public interface AnalyticsLogger {
    void debug(String tag, String module, String message);
}
