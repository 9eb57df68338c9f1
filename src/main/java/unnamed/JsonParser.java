package unnamed;

import com.alibaba.fastjson.JSON;

/**
 * Reads a JSON text into a bean; parse is another name of fromJson.
 */
public class JsonParser {

    public static <T> T fromJson(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
