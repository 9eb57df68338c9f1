package unnamed;

/**
 * Analytics log: a tagged text.
 */
public interface AnalyticsLogger {

    void log(String tag, String message);
}
