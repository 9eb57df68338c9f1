package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * One request over HttpURLConnection: headers, form params or a body (with upload progress),
 * timeout and up to maxRetries further attempts after an I/O failure. With a Host header over
 * https the certificate is checked against that host.
 */
public class HurlRequest {
    public final String url;
    public final String method;
    public final RequestInfo info;
    public String host;
    public ProgressCallback progressListener;
    public String connectionInfo;

    public HurlRequest(String url, String method, RequestInfo info) {
        this.url = url;
        this.method = method;
        this.info = info;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setProgressListener(ProgressCallback listener) {
        this.progressListener = listener;
    }

    public String getConnectionInfo() {
        return connectionInfo;
    }

    public RawResponse execute() throws IOException {
        byte[] body = readBody();
        for (int attempt = 0; ; attempt++) {
            try {
                return attempt(body, attempt);
            } catch (IOException e) {
                if (attempt >= info.maxRetries) {
                    throw e;
                }
            }
        }
    }

    private RawResponse attempt(byte[] body, int attempt) throws IOException {
        URL target = new URL(url);
        connectionInfo = target.getHost() + ":" + target.getPort() + " attempt " + (attempt + 1);
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(info.timeoutMillis);
            conn.setReadTimeout(info.timeoutMillis);
            conn.setInstanceFollowRedirects(true);
            for (Map.Entry<String, String> header : info.getHeaders().entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (host != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setHostnameVerifier(new OkHostVerifier(host));
            }
            if (body != null) {
                if (info.params != null) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                } else if (info.contentType != null) {
                    conn.setRequestProperty("Content-Type", info.contentType);
                }
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    int done = 0;
                    while (done < body.length) {
                        int n = Math.min(8192, body.length - done);
                        out.write(body, done, n);
                        done += n;
                        if (progressListener != null) {
                            progressListener.onProgress(done, body.length);
                        }
                    }
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            Map<String, List<String>> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                if (entry.getKey() != null) {
                    headers.put(entry.getKey(), entry.getValue());
                }
            }
            return new RawResponse(code, headers, in == null ? new byte[0] : readAll(in));
        } finally {
            conn.disconnect();
        }
    }

    private byte[] readBody() throws IOException {
        if (info.params != null) {
            String query = RequestParams.appendQuery("", info.params, null, false);
            return (query.isEmpty() ? query : query.substring(1)).getBytes(StandardCharsets.UTF_8);
        }
        return info.body == null ? null : readAll(info.body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return ByteStreams.readBytes(stream);
        }
    }
}
