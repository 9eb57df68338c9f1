package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON text to objects with Gson; null for null or unparsable text.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }
}
