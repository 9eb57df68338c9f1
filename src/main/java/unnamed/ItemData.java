package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item of an ItemCollection: its JSON object and the id of the collection it came with.
 */
public class ItemData {
    public JSONObject json;
    public long id;

    /** Null when the text is not a JSON object. */
    public static ItemData parse(String text, long id) {
        try {
            ItemData data = new ItemData();
            data.json = new JSONObject(text);
            data.id = id;
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
