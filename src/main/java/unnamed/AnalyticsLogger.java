package unnamed;

/**
 * Logs the app's events under a tag.
 */
public interface AnalyticsLogger {

    void log(String tag, String json);
}
