package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A reply as HurlRequest read it: status, headers and the whole body.
 */
public class RawResponse {
    public final int responseCode;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    public RawResponse(int responseCode, Map<String, List<String>> headers, byte[] body) {
        this.responseCode = responseCode;
        this.headers = headers;
        this.body = body;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
