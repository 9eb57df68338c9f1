package unnamed;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A server reply: status, headers and the body as a stream or as text.
 */
public interface HttpResponse {

    InputStream getInputStream();

    Map<String, List<String>> getHeaders();

    int getStatusCode();

    long getContentLength();

    String getHeader(String name);

    String getBody();
}
