/*
 * Checks a media-send request before any account work. It parses contentJson for localPath,
 * duration and an optional extension object. Only a non-empty path with a positive duration leads
 * to a SendMediaMessageOp submitted through AccountManager.execute under key; any other input is
 * answered on the callback with code -2.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMediaTask implements ImRemoteService.ActionCallback {

    public final String contentJson;
    public final ImRemoteService imRemoteService;
    public final String key;
    public final ResultCallback3 callback;

    public SendMediaTask(ImRemoteService imRemoteService, String contentJson, ResultCallback3 callback, String key) {
        this.imRemoteService = imRemoteService;
        this.contentJson = contentJson;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        String localPath;
        long duration;
        HashMap<String, String> extension;
        try {
            JSONObject contentObj = new JSONObject(this.contentJson);
            localPath = contentObj.optString("localPath", "");
            // optInt widens the int to a long, and a missing or non-numeric duration becomes -1.
            duration = contentObj.optInt("duration", -1);
            // optJSONObject gives null when "extension" is absent or not an object, and
            // ExtensionParser receives that null.
            extension = ExtensionParser.parseExtension(contentObj.optJSONObject("extension"));
        } catch (JSONException e) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -2);
            bundle.putString("error", "content parse error: " + e.getMessage());
            this.callback.onResult(bundle);
            return;
        }
        // For example, {"localPath":"/a.mp4"} has duration -1 and is rejected; a duration of 0 is
        // rejected as well.
        if (TextUtils.isEmpty(localPath) || duration <= 0) {
            Bundle error = new Bundle();
            error.putInt("code", -2);
            error.putString("error", "localPath is null or duration is -1.");
            this.callback.onResult(error);
            return;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setLocalPath(localPath);
        mediaInfo.setDuration(duration);
        AccountManager.getInstance().execute(this.key, new SendMediaMessageOp(this, mediaInfo, extension));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.imRemoteService, this.callback, apiError);
    }
}
