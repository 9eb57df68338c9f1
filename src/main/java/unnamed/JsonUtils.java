package unnamed;

import com.google.gson.Gson;

/**
 * JSON text to beans.
 */
public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
