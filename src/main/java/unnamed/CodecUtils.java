package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Text and Base64 helpers of the signed requests.
 */
public class CodecUtils {

    public static String encodeBase64(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] toUtf8Bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** Templates are plain format strings here and are used as given. */
    public static String decodeTemplate(String template) {
        return template;
    }

    /** "k1=v1&k2=v2..." over the params sorted by key: the text the WebSocket URL signature covers. */
    public static String buildSignString(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return text.toString();
    }
}
