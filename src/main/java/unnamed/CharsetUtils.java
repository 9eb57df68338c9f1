package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The charset a reply names in its Content-Type header; UTF-8 when it names none.
 */
public class CharsetUtils {

    public static String charsetFromHeaders(Map<String, List<String>> headers) {
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() == null || !"content-type".equalsIgnoreCase(entry.getKey())) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    for (String part : value.split(";")) {
                        String[] kv = part.trim().split("=", 2);
                        if (kv.length == 2 && "charset".equalsIgnoreCase(kv[0].trim())) {
                            return kv[1].trim().replace("\"", "");
                        }
                    }
                }
            }
        }
        return "UTF-8";
    }
}
