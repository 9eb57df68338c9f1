package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP hub of AjxNetworkService. Each request is described by JSON text: "url", "method"
 * ("post" sends the signed JSON body, anything else a GET), "body", "params", "headers",
 * "aosSign" {"sign": [keys to sign]}. It is built with ApiRequest, sent by HurlNetworkImpl on a
 * pool and kept in requests under its key until it ends.
 */
public class RequestManager {
    public final Map<String, BaseRequest2> requests = new ConcurrentHashMap<>();
    public final AppContext appContext;
    public final Map<String, String> deviceInfo;
    public final Network network = new HurlNetworkImpl();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "RequestManager");
        thread.setDaemon(true);
        return thread;
    });

    public RequestManager(AppContext appContext, Map<String, String> deviceInfo) {
        this.appContext = appContext;
        this.deviceInfo = deviceInfo;
    }

    /** Sends the request and tells the listener (status, 1 or -1) through a RequestCallback. */
    public void sendRequest(String requestKey, String requestJson, ResultListener2 listener) {
        RequestCallback callback = new RequestCallback(System.currentTimeMillis(), this, requestKey);
        callback.setCallback(listener);
        BaseRequest2 request;
        try {
            request = build(requestKey, requestJson, null);
        } catch (JSONException e) {
            callback.finishWithCode(-1, -1);
            return;
        }
        submit(requestKey, request, new ResponseCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ByteArrayResultTask task = new ByteArrayResultTask();
                task.setRequest(request);
                task.setRawResponse(response);
                callback.onSuccess(task);
            }

            @Override
            public void onError(BaseRequest2 failed, HttpError error) {
                callback.onError(failed, error);
            }
        });
    }

    /** Posts data as the raw body of the signed request the JSON text describes. */
    public void postBytes(String requestKey, String requestJson, byte[] data, ResponseCallback<HttpResponse> callback) {
        try {
            submit(requestKey, build(requestKey, requestJson, data), callback);
        } catch (JSONException e) {
            callback.onError(null, failure(e));
        }
    }

    public void enqueueGet(String requestKey, String requestJson, boolean async, ResponseCallback<HttpResponse> callback) {
        try {
            submit(requestKey, build(requestKey, requestJson, null), callback);
        } catch (JSONException e) {
            callback.onError(null, failure(e));
        }
    }

    /** Cancels the request kept under the key; its caller hears nothing more. */
    public void cancelByTag(String tag) {
        BaseRequest2 request = requests.remove(tag);
        if (request != null) {
            request.cancel();
        }
    }

    public final BaseRequest2 build(String requestKey, String requestJson, byte[] rawBody) throws JSONException {
        JSONObject json = new JSONObject(requestJson);
        ApiRequest apiRequest = new ApiRequest(appContext.getConfig(), deviceInfo, true);
        apiRequest.params.setBaseUrl(json.getString("url"));
        JSONObject params = json.optJSONObject("params");
        if (params != null) {
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                apiRequest.putParam(key, params.optString(key));
            }
        }
        JSONObject headers = json.optJSONObject("headers");
        if (headers != null) {
            for (Iterator<String> it = headers.keys(); it.hasNext(); ) {
                String key = it.next();
                apiRequest.putHeader(key, headers.optString(key));
            }
        }
        Object body = json.opt("body");
        apiRequest.setUrl(body == null ? "{}" : body.toString());
        JSONObject aosSign = json.optJSONObject("aosSign");
        JSONArray sign = aosSign == null ? null : aosSign.optJSONArray("sign");
        if (sign != null) {
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < sign.length(); i++) {
                keys.add(sign.optString(i));
            }
            apiRequest.addSignKeys(keys);
            apiRequest.setNeedSign(true);
        }
        if (rawBody != null) {
            return apiRequest.buildRawPost(rawBody, requestKey);
        }
        if ("post".equalsIgnoreCase(json.optString("method"))) {
            return apiRequest.buildPostJson(requestKey);
        }
        // A GET carries the device and common params in its query, signed like a POST.
        apiRequest.setCacheMode(0);
        apiRequest.addDeviceParams();
        Map<String, String> cp = apiRequest.params.getCommonParams();
        apiRequest.addCommonParams(cp, apiRequest.getUrl(), requestKey);
        apiRequest.params.getParams().putAll(cp);
        return apiRequest.buildGet(requestKey);
    }

    /**
     * Runs the request on the pool. A 2xx/3xx reply goes to onSuccess, any other reply to onError
     * with its status; a failure without a reply to onError with -1.
     */
    public final void submit(String requestKey, BaseRequest2 request, ResponseCallback<HttpResponse> callback) {
        if (!TextUtils.isEmpty(requestKey)) {
            requests.put(requestKey, request);
        }
        executor.execute(() -> {
            HttpResponse response;
            HttpError error = null;
            try {
                response = network.performRequest(request);
                if (request.urlState.resultStatus != ResultStatus.SUCCESS) {
                    error = new HttpError(response.getStatusCode(), response.getBody(), response);
                }
            } catch (Exception e) {
                response = null;
                error = failure(e);
            }
            if (request.isCancelled()) {
                return;
            }
            if (requestKey != null) {
                requests.remove(requestKey, request);
            }
            if (error != null) {
                callback.onError(request, error);
            } else {
                callback.onSuccess(response);
            }
        });
    }

    private static HttpError failure(Exception e) {
        String message = String.valueOf(e);
        return new HttpError(-1, message, new NetworkResponse(new RawResponse(-1, new java.util.HashMap<>(),
                message.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
    }
}
