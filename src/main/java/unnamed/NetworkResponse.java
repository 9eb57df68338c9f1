package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * HttpResponse over a RawResponse; header names match in any case.
 */
public class NetworkResponse implements HttpResponse {
    public final RawResponse raw;

    public NetworkResponse(RawResponse raw) {
        this.raw = raw;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(raw.body);
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return raw.headers;
    }

    @Override
    public int getStatusCode() {
        return raw.responseCode;
    }

    @Override
    public long getContentLength() {
        return raw.body.length;
    }

    @Override
    public String getHeader(String name) {
        for (Map.Entry<String, List<String>> entry : raw.headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    @Override
    public String getBody() {
        try {
            return new String(raw.body, CharsetUtils.charsetFromHeaders(raw.headers));
        } catch (UnsupportedEncodingException e) {
            return new String(raw.body);
        }
    }
}
