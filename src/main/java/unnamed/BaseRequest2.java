/*
 * Holds the mutable state of one HTTP request: a method code, the URL, two header maps, retry and
 * timeout limits, and a cancellation flag. setUrl keeps url and urlState.url in step. onRetry and
 * onBackoff are empty hooks for subclasses to override. cancelled is volatile so that a cancel()
 * on one thread is seen by isCancelled() on another.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest2 {
    /**
     * 0：GET请求
     * 1：POST请求
     * 其他：HEAD请求
     */
    public int method = 0;

    public String url;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> extraHeaders = new HashMap<>();
    /**
     * Created in the constructor and updated by setUrl; writing the public url field directly
     * leaves urlState.url unchanged.
     */
    public RequestInfo urlState;

    public int maxRetries = 3;
    public int timeoutMillis = 15000;

    public volatile boolean cancelled;

    public BaseRequest2() {
        this.urlState = new RequestInfo();
    }

    /**
     * @return 0 get请求 1 post请求 其他 head请求
     */
    public int getMethod() {
        return this.method;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void addHeaders(Map<String, String> headers) {
        // Copies the entries into the existing map, so a key already present is overwritten; a
        // null map makes HashMap.putAll throw NullPointerException.
        this.headers.putAll(headers);
    }

    public String getUrl() {
        return url;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public void setUrl(String url) {
        this.url = url;
        this.urlState.url = url;
    }

    public boolean hasUrl() {
        // True only for a non-null, non-empty URL, so a URL of spaces still counts as present.
        return !TextUtils.isEmpty(url);
    }

    public void onRetry(int retryCount) {
    }

    public void onBackoff(int backoffMillis) {
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void addExtraHeaders(Map<String, String> headers) {
        this.extraHeaders.putAll(headers);
    }

    @Override
    public String toString() {
        String result = "[";
        // Any code other than 0 or 1 prints as HEAD; for example, method 1 with no URL and no
        // headers gives "[method:POST url: header:{}]".
        String httpMethod = getMethod() == 0 ? "GET" : getMethod() == 1 ? "POST" : "HEAD";
        result += "method:" + httpMethod;
        String url = !(TextUtils.isEmpty(getUrl())) ? getUrl() : "";
        result += " url:" + url;
        String header = getHeaders() != null ? getHeaders().toString() : "";
        result += " header:" + header;
        result += "]";
        return result;
    }

}
