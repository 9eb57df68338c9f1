/*
 * Holds one HTTP response: the raw response set through setRawResponse, the request that produced
 * it, the body read once into a byte cache, and a typed result built by the subclass's parse.
 * Header, status and length getters pass straight through to rawResponse, so it must be set before
 * any of them or the body readers run. readBodyBytes drains the stream into memory, getBodyText
 * decodes that cache with a charset from the headers, and read failures go to ErrorReporter
 * through logError when debug logging is on.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse<T> {
    public HttpResponse rawResponse;
    public BaseRequest2 request;
    public byte[] bodyBytes;
    public T parsedResult;

    /**
     * Subclasses build the typed result here; it is only stored when parseResult calls it, so
     * getResult stays null until then.
     */
    public abstract T parse();

    public BaseRequest2 getRequest() {
        return this.request;
    }

    public void setRequest(BaseRequest2 request) {
        this.request = request;
    }

    @Nullable
    public InputStream getBodyStream() {
        return this.rawResponse.getInputStream();
    }

    @Nullable
    public T getResult() {
        return this.parsedResult;
    }

    @Nullable
    public byte[] readBodyBytes() {
        // The bytes are cached, so later calls return the same array without touching the stream;
        // after a failed read the cache stays null and the next call reads from getBodyStream
        // again.
        if (this.bodyBytes == null) {
            InputStream bodyStream = getBodyStream();
            if (bodyStream != null) {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(bodyStream);
                byte[] buffer = new byte[512];
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read != -1) {
                            byteArrayOutputStream.write(buffer, 0, read);
                        } else {
                            // Only reached at end of stream, so a partial body is never cached.
                            this.bodyBytes = byteArrayOutputStream.toByteArray();
                            break;
                        }
                    }
                } catch (Exception e) {
                    this.bodyBytes = null;
                    if (NetworkConfig.debugLogging) {
                        logError(e);
                    }
                } finally {
                    // The stream is released whether the read finished or threw.
                    StreamUtils.close(bufferedInputStream);
                }
            }
        }
        return this.bodyBytes;
    }

    @Nullable
    public String getBodyText() {
        byte[] bytes = readBodyBytes();
        String text = null;
        if (bytes != null) {
            try {
                text = new String(bytes, CharsetUtils.charsetFromHeaders(getHeaders()));
            } catch (UnsupportedEncodingException e) {
                // Falls back to the platform default charset when the headers name one the runtime
                // does not support.
                text = new String(bytes);
            }
        }
        return text;
    }

    public final void logError(Exception exc) {
        String header = getHeader("Content-Encoding");
        JSONObject json = new JSONObject();
        try {
            json.put("encoding", header);
            json.put("message", exc.getMessage());
            if (this.request != null) {
                json.put("requestUrl", this.request.getUrl());
            }
            StackTraceElement[] stackTrace = exc.getStackTrace();
            if (stackTrace.length > 0) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                for (StackTraceElement stackTraceElement : stackTrace) {
                    i++;
                    sb.append(stackTraceElement.toString());
                    sb.append("\n");
                    // The check runs after appending, so maxStackDepth + 1 frames are kept: with a
                    // depth of 3, frames 1 to 4 are written before the loop stops.
                    if (i > NetworkConfig.maxStackDepth) {
                        break;
                    }
                }
                json.put("exception", sb.toString());
            }
            // A JSONException from any put above skips this report and is swallowed.
            ErrorReporter.report("network_sdk", json.toString());
        } catch (JSONException e) {
        }
    }

    public void parseResult() {
        this.parsedResult = parse();
    }

    public Map<String, List<String>> getHeaders() {
        return this.rawResponse.getHeaders();
    }

    public void setRawResponse(HttpResponse httpResponse) {
        this.rawResponse = httpResponse;
    }

    public int getStatusCode() {
        return this.rawResponse.getStatusCode();
    }

    public long getContentLength() {
        return this.rawResponse.getContentLength();
    }

    public String getHeader(String name) {
        return this.rawResponse.getHeader(name);
    }
}
