package unnamed;

/**
 * Reads a JSON text into a bean (CommonUtils.parseJson); parse is another name of fromJson.
 */
public class JsonParser {

    public static <T> T fromJson(String json, Class<T> type) {
        return CommonUtils.parseJson(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
