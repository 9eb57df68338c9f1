package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the TTS engines' status events and errors to the analytics log under "tts".
 */
public class StsReporter {
    public static final StsReporter INSTANCE = new StsReporter();

    public static StsReporter getInstance() {
        return INSTANCE;
    }

    public void report(String action, int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("code", code);
            json.put("msg", message);
        } catch (JSONException ignored) {
        }
        sendEvent(json.toString());
    }

    public void sendEvent(String json) {
        ServiceLocator.get(AnalyticsLogger.class).log("tts", json);
    }

    public void sendError(String json) {
        ServiceLocator.get(AnalyticsLogger.class).log("ttsError", json);
    }
}
