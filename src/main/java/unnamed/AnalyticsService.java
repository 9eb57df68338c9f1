package unnamed;

import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

/**
 * Reports the app's analytics events with their parameters.
 */
public class AnalyticsService {

    public void logEvent(String event, Map<String, String> params) {
        Log.i("Analytics", event + " " + new JSONObject(params));
    }
}
