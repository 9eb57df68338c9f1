/*
 * Contract for the app's HTTP layer. It covers callback-based requests, byte and form posts,
 * fetch, download, upload and delete, cancellation by tag or by URL, and cache clearing. It also
 * exposes user-agent and network-type queries, network observer registration, and the underlying
 * OkHttpClient for callers that need direct access. Several request methods return a String
 * alongside their callback.
 */
package unnamed;

import okhttp3.OkHttpClient;

/**
 *  HTTP 服务接口
 */
public interface HttpService {

    void sendRequest(String url, String body, RequestCallback callback);

    String sendRequest(String url, ResponseCallback<HttpResponse> callback);

    String postBytes(String url, byte[] payload, ResponseCallback<HttpResponse> requestInfo);

    void registerCallback(String url, ResponseListener callback);

    void postForm(String url, String formBody, ResponseCallback<HttpResponse> requestInfo);

    String get3(String url, ResponseCallback<HttpResponse> requestInfo);

    String fetch(String url, TransferCallback callback);

    void downloadFile(String url, TransferCallback callback);

    void deleteFile(String url);

    void uploadBytes(String url, byte[] payload, TransferCallback callback);

    void cancelByTag(String tag);

    void clearCache(String url);

    void cancelRequest(String url);

    String getUserAgent();

    int getNetworkType();

    void addObserver(NetworkObserver observer);

    void removeObserver(NetworkObserver observer);

    OkHttpClient getHttpClient();
}
