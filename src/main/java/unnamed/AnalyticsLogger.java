package unnamed;

import java.util.Map;

/**
 * Analytics log: a tagged text, or a named event with its parameters.
 */
public interface AnalyticsLogger {

    void log(String tag, String message);

    void logEvent(String event, Map<String, String> params);
}
