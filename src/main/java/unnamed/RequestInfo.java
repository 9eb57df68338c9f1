package unnamed;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * What one request sends (params or body, headers, retries, timeout) and what became of it
 * (times, status, connection, result): BaseRequest2.urlState and HurlRequest's spec.
 */
public class RequestInfo {
    public String url;
    public long sendTime;
    public long responseTime;
    public int maxRetries;
    public int responseCode;
    public String connectionInfo;
    public ResultStatus resultStatus;
    public UrlModifiers modifiers;

    public Map<String, String> params;
    public InputStream body;
    public String contentType;
    public Map<String, String> headers = new HashMap<>();
    public int timeoutMillis = 15000;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setBody(InputStream body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
