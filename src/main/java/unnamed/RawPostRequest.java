package unnamed;

import java.util.Map;

/**
 * A POST of raw bytes to a URL that carries the params and common params as its query; by default
 * the body is sent as application/octet-stream.
 */
public class RawPostRequest extends ByteRequest {

    public RawPostRequest(String url, Map<String, String> params, Map<String, String> commonParams,
            boolean useDefaultHeaders) {
        setUrl(RequestParams.appendQuery(url, params, commonParams, false));
        if (useDefaultHeaders) {
            addHeader("Content-Type", "application/octet-stream");
        }
    }
}
