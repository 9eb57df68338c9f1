package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Analytics log: a tagged text, or a named event with its JSON parameters.
 */
public interface AnalyticsLogger {

    void log(String tag, String message);

    void trackEvent(String event, JSONObject params, Map<String, String> extra);
}
