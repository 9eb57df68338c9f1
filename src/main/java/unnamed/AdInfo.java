package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An opening ad of the stored config: {"type":1|2|3,"channel","channelId","operationId","sort",
 * "duration" (seconds),"items":["image url",...]}.
 */
public class AdInfo {
    public int type;
    public int channel;
    public String channelId;
    public long operationId;
    public int sort;
    public int duration;
    public final List<String> items = new ArrayList<>();

    public AdInfo(JSONObject json) {
        type = json.optInt("type");
        channel = json.optInt("channel");
        channelId = json.optString("channelId");
        operationId = json.optLong("operationId");
        sort = json.optInt("sort");
        duration = json.optInt("duration", 3);
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optString(i));
        }
    }
}
