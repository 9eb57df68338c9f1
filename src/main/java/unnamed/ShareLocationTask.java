/*
 * Validates a location-sharing request and then hands it on once a session exists. run parses the
 * JSON into an image path, two coordinates, a name and an extension map, and rejects bad input
 * with code -2. It then fills a GroupInfo and requests a session for key, with
 * ExtensionReadyCallback carrying the GroupInfo and the map. onFailure reports through
 * ImRemoteService.reportFailure.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享位置
 */
public class ShareLocationTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final String json;
    public final ResultCallback3 callback;
    public final String key;

    public ShareLocationTask(ImRemoteService remote, String json,
                             ResultCallback3 callback, String key) {
        this.remote = remote;
        this.json = json;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        String imagePath;
        double latitude;
        double longitude;
        String locationName;
        HashMap<String, String> extensionMap;

        try {
            JSONObject obj = new JSONObject(json);
            imagePath = obj.optString("imageLocalPath", "");
            // -361 is the default for a missing or non-numeric coordinate; it lies below -360, so
            // the check after parsing treats it as absent.
            latitude = obj.optDouble("latitude", -361);
            longitude = obj.optDouble("longitude", -361);
            locationName = obj.optString("locationName", "");
            JSONObject extensionObj = obj.optJSONObject("extension");
            extensionMap = ExtensionParser.parse(extensionObj);
        } catch (JSONException e) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -2);
            bundle.putString("error", "content parse error: " + e.getMessage());
            callback.onResult(bundle);
            return;
        }

        // Rejects an empty image path or any coordinate below -360; for example, an absent
        // latitude gives -361 and fails, while -360 passes.
        if (TextUtils.isEmpty(imagePath) || latitude < -360 || longitude < -360) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -2);
            bundle.putString("error", "invalid param.");
            callback.onResult(bundle);
            return;
        }

        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setImagePath(imagePath);
        groupInfo.setLatitude(latitude);
        groupInfo.setLongitude(longitude);
        groupInfo.setLocationName(locationName);

        AccountManager.getInstance().requestSession(key,
                new ExtensionReadyCallback(this, groupInfo, extensionMap));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
