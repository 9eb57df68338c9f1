package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a recording's ASR result through CRO's ASR client when CRO cannot detect it itself;
 * at CRO's start it re-sends the SDK logs left in the cache.
 */
public class AsrResultSender {

    public static void init() {
        SdkLogReporter.initLogger();
    }

    /** Sends the recording's info as one ASR segment of its record id; reason says why CRO did not run. */
    public static void sendAsrResult(Object result, String recordId, String timestamp, String sceneId, int sampleRate,
            int channels, boolean detected, String filePath, long duration, int reason, String audioFormat,
            String extra, long fileSize, AsrResultCallback callback) {
        JSONObject content = new JSONObject();
        try {
            content.put("result", result);
            content.put("recordId", recordId);
            content.put("timestamp", timestamp);
            content.put("sceneId", sceneId);
            content.put("sampleRate", sampleRate);
            content.put("channels", channels);
            content.put("detected", detected);
            content.put("filePath", filePath);
            content.put("duration", duration);
            content.put("audioFormat", audioFormat);
            content.put("extra", extra);
            content.put("fileSize", fileSize);
        } catch (JSONException ignored) {
        }
        SegmentRequest segment = new SegmentRequest();
        segment.requestMode = 1;
        segment.orderId = recordId;
        segment.content = content.toString();
        segment.nonsupportType = reason;
        CroManager.getInstance().getAsrClient().addSegment(segment, callback);
    }
}
