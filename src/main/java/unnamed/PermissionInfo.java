package unnamed;

import org.json.JSONObject;

/**
 * A permission as the panel describes it ({"title","desc"}); a missing key reads as "".
 */
public class PermissionInfo {
    public final JSONObject json;

    public PermissionInfo(JSONObject json) {
        this.json = json;
    }

    public String getString(String key) {
        return json.optString(key);
    }
}
