package unnamed;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CRO's network for the SDK: model, ASR segments and file downloads. The SDK log names
 * (report, reportLog, send) send their text as an ASR segment of its order.
 */
public interface AsrClient {

    void getModel(String md5, String sdkRequestBody, ResultCallback4 callback);

    void addSegment(SegmentRequest segment, ResultCallback4 callback);

    void downloadFile(String url, File target, DownloadCallback callback);

    void queryModel(String productId, String version, String md5, long timeout, ResultCallback4 callback);

    /**
     * An SDK log line as a segment: its fields are given under the log's names (logSimple's
     * body, source, serviceType, standardSource, itinerarySign, domain, transfer, orderType, url,
     * scenesType arrive as id, module, action, content, level, type, immediate, status, message,
     * source) and go out under the names addSegment reads.
     */
    default void send(SegmentRequest segment, ResultCallback4 callback) {
        segment.standardSource = segment.content;
        segment.content = segment.id;
        segment.serviceType = segment.action;
        segment.itinerarySign = segment.level;
        segment.domainType = segment.type;
        segment.transfer = segment.immediate;
        segment.orderType = segment.status;
        segment.overrideUrl = segment.message;
        addSegment(segment, callback);
    }

    default void report(String module, String content, ResultCallback4 callback) {
        reportLog(module, content, null, System.currentTimeMillis(), callback);
    }

    default void reportLog(String orderId, String content, String type, long time, ResultCallback4 callback) {
        SegmentRequest segment = new SegmentRequest();
        segment.requestMode = 1;
        segment.orderId = orderId;
        segment.module = orderId;
        segment.action = type;
        segment.content = content;
        addSegment(segment, callback);
    }

    /** Posts the file's bytes to url; finished on HTTP 200. */
    default void upload(String url, File file, DownloadCallback callback) {
        byte[] data = RecordStorage.readBytes(file);
        if (data == null) {
            callback.onError(-1, 0);
            return;
        }
        JSONObject options = new JSONObject();
        try {
            options.put("url", url);
            options.put("method", "post");
        } catch (JSONException ignored) {
        }
        ServiceLocator.get(NetworkClient.class).uploadBytes(options.toString(), data, result -> {
            int status = result.getInt("statusCode");
            if (status == 200) {
                callback.onFinish();
            } else {
                callback.onError(-1, status);
            }
        });
    }
}
