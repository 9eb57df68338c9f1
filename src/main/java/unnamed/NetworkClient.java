package unnamed;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network service (AjxNetworkService): requests described by JSON text (url, method, body,
 * headers, aosSign), downloads, uploads, network type and observers. HttpService is its other
 * name: its methods hand on to these.
 */
public interface NetworkClient extends HttpService {

    void changeDebugHost(String changedHost);

    void sendRequest(String id, String aspId, ResultListener2 listener);

    void startDownload(String taskInfo, DownloadListener listener);

    String postBytes(String url, byte[] data, ResponseCallback<HttpResponse> callback);

    void downloadFile(String taskInfo, BundleCallback callback);

    void cancelRequest(String requestId);

    void removeObserver(NetworkListener listener);

    void deleteFile(String path);

    OkHttpClient getHttpClient();

    int getNetworkType();

    String sendGet(String url, ResponseCallback<HttpResponse> callback);

    void uploadBytes(String url, byte[] data, BundleCallback callback);

    void sendGetWithId(String requestId, String url, ResponseCallback<HttpResponse> callback);

    String fetch(String url, BundleCallback callback);

    void cancelByTag(String tag);

    void addObserver(NetworkListener listener);

    String getUserAgent();

    /** HttpService's two-argument sendRequest: sendGet. */
    default String sendRequest(String url, ResponseCallback<HttpResponse> callback) {
        return sendGet(url, callback);
    }

    /** HttpService's registerCallback: startDownload. */
    default void registerCallback(String taskInfo, DownloadListener listener) {
        startDownload(taskInfo, listener);
    }

    /** The request JSON of a POST of body to url. */
    private static String postRequest(String url, String body) {
        try {
            return new JSONObject().put("url", url).put("method", "post").put("body", body).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    default void sendRequest(String url, String body, RequestCallback callback) {
        sendRequest(callback.requestKey, postRequest(url, body), callback.callback);
    }

    @Override
    default void registerCallback(String taskInfo, ResponseListener listener) {
        startDownload(taskInfo, listener);
    }

    @Override
    default void postForm(String url, String formBody, ResponseCallback<HttpResponse> callback) {
        sendGet(postRequest(url, formBody), callback);
    }

    @Override
    default String get3(String url, ResponseCallback<HttpResponse> callback) {
        return sendGet(url, callback);
    }

    @Override
    default String fetch(String url, TransferCallback callback) {
        return fetch(url, (BundleCallback) callback);
    }

    @Override
    default void downloadFile(String url, TransferCallback callback) {
        downloadFile(url, (BundleCallback) callback);
    }

    @Override
    default void uploadBytes(String url, byte[] payload, TransferCallback callback) {
        uploadBytes(url, payload, (BundleCallback) callback);
    }

    /** Removes the downloaded file of url. */
    @Override
    default void clearCache(String url) {
        deleteFile(url);
    }

    @Override
    default void addObserver(NetworkObserver observer) {
        addObserver((NetworkListener) observer);
    }

    @Override
    default void removeObserver(NetworkObserver observer) {
        removeObserver((NetworkListener) observer);
    }
}
