package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON of message and conversation lists: out as an array of their JSON, in as the message ids
 * of an array of ids or of message objects with "mid".
 */
public class ConversationListJson {

    public static JSONArray toJson(List<ConversationInfo> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (ConversationInfo info : list) {
                array.put(info.toJson());
            }
        }
        return array;
    }

    public static List<String> parse(String json) {
        List<String> ids = new ArrayList<>();
        JSONArray array;
        try {
            array = new JSONArray(json);
        } catch (Exception e) {
            return ids;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            String id = item != null ? item.optString("mid") : array.optString(i);
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }
}
