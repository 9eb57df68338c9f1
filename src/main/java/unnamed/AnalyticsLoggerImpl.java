package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * Writes analytics events to the log under the "Analytics" tag.
 */
public class AnalyticsLoggerImpl implements AnalyticsLogger {
    private static final String TAG = "Analytics";

    @Override
    public void log(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    @Override
    public void logEvent(String event, Map<String, String> params) {
        log(event, String.valueOf(params));
    }

    @Override
    public void logEvent(String category, String action, JSONObject data, Map<String, String> extra) {
        log(category + "/" + action, data + (extra == null ? "" : " " + extra));
    }

    @Override
    public void trackEvent(String event, JSONObject params, Map<String, String> extra) {
        logEvent(event, event, params, extra);
    }

    @Override
    public void debug(String module, String source, String message) {
        Log.d(TAG, module + "/" + source + ": " + message);
    }
}
