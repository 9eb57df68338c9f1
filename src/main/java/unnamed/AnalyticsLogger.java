package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Analytics log: a tagged text, a named event with its parameters, or a debug line.
 */
public interface AnalyticsLogger {

    void log(String tag, String message);

    void trackEvent(String event, JSONObject params, Map<String, String> extra);

    default void logEvent(String event, Map<String, String> params) {
        trackEvent(event, new JSONObject(params), null);
    }

    default void e(String event, Map<String, String> params) {
        logEvent(event, params);
    }

    default void debug(String group, String module, String message) {
        log(group, module + ": " + message);
    }
}
