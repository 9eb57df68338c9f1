package unnamed;

import okhttp3.OkHttpClient;

/**
 * The network service (AjxNetworkService): requests described by JSON text (url, method, body,
 * headers, aosSign), downloads, uploads, network type and observers. HttpService callers use it
 * under its names.
 */
public interface NetworkClient {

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
}
