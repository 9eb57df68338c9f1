package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The "extension" object of a message as string pairs; none gives an empty map.
 */
public class ExtensionParser {

    public static HashMap<String, String> parseExtension(JSONObject extension) {
        HashMap<String, String> map = new HashMap<>();
        if (extension != null) {
            for (Iterator<String> it = extension.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, extension.optString(key, ""));
            }
        }
        return map;
    }

    public static HashMap<String, String> parse(JSONObject extension) {
        return parseExtension(extension);
    }
}
