package unnamed;

import com.amap.sctx.driver.overlay.CustomOverlayScene;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the navigation SDK's custom overlay scene from the JSON a page sends.
 */
public class SceneFactory {

    /** Null unless the JSON is an object. */
    public static CustomOverlayScene createScene(String json) {
        try {
            return new CustomOverlayScene(new JSONObject(json).toString());
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
