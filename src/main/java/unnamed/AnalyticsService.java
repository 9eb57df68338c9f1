package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends analytics events (name and parameters) and tagged log texts.
 */
public class AnalyticsService {
    public void report(String event, Map<String, String> params) {
        Log.i("Analytics", event + " " + new JSONObject(params));
    }

    public void logEvent(String event, Map<String, String> params) {
        report(event, params);
    }

    public void send(String tag, String message) {
        Log.i("Analytics", tag + " " + message);
    }
}
