package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Named settings of one decode.
 */
public final class Options {
    public final Map<String, Object> values = new HashMap<>();

    public Options set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
