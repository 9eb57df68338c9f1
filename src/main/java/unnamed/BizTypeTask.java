/*
 * Parses a JSON request holding a bizType and an optional extension object, then asks the
 * AccountManager singleton to send a business message to target, wrapping this task in a
 * GetStringResultOp for the reply. Bad JSON or an empty bizType end the request at once with code
 * -2 on callback. Errors raised later come back through onFailure, which hands them to
 * ImRemoteService.reportFailure.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BizTypeTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final ResultCallback3 callback;
    public final String target;
    public final String content;

    public BizTypeTask(
        ImRemoteService remote,
        String content,
        ResultCallback3 callback,
        String target
    ) {
        this.remote = remote;
        this.target = target;
        this.callback = callback;
        this.content = content;
    }

    @Override
    public void run() {
        String bizType;
        // Stays null when content has no extension object, so sendBizMessage then gets null rather
        // than an empty map.
        HashMap<String, String> ext = null;
        try {
            JSONObject object = new JSONObject(content);
            bizType = object.optString("bizType", "");
            JSONObject extObj = object.optJSONObject("extension");
            if (extObj != null) {
                ext = new HashMap<>();
                Iterator<String> it = extObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // optString turns non-string values into text, so an extension of {"n":1}
                    // yields the entry n -> "1".
                    ext.put(key, extObj.optString(key, ""));
                }
            }
        } catch (JSONException e) {
            Bundle data = new Bundle();
            data.putInt("code", -2);
            data.putString("error", "parse param error: " + e.getMessage());
            callback.onResult(data);
            return;
        }

        if (TextUtils.isEmpty(bizType)) {
            Bundle data = new Bundle();
            data.putInt("code", -2);
            data.putString("error", "bizType is null.");
            callback.onResult(data);
            return;
        }

        AccountManager.getInstance().sendBizMessage(target, bizType, ext, new GetStringResultOp(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
