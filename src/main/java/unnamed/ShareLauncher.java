package unnamed;

import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a share described as JSON {"platform":11,"text":"..."} and hands its result JSON on.
 */
public class ShareLauncher {
    public void launch(ShareSource source, String paramsJson, Function<String, Void> onResult) {
        ShareLogger.log("share from %s", source);
        ShareManager manager = ShareManager.getInstance();
        try {
            JSONObject params = new JSONObject(paramsJson);
            manager.share(params.optInt("platform"), params.optString("text"), onResult);
        } catch (JSONException e) {
            manager.pending = onResult;
            manager.notifyResult(0, -1, e.getMessage());
        }
    }
}
