package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Analytics log: a tagged text, a named event with its parameters, or a debug line.
 */
public interface AnalyticsLogger {

    void log(String tag, String message);

    void logEvent(String event, Map<String, String> params);

    void logEvent(String category, String action, JSONObject data, Map<String, String> extra);

    void trackEvent(String event, JSONObject params, Map<String, String> extra);

    void debug(String module, String source, String message);
}
