/*
 * Turns an optional JSON object of local extension values into a string map, then runs a
 * MapReadyCallback that passes the map and message id to the ApiClient. A null or empty
 * extensionJson skips parsing and sends an empty map. Unparsable JSON stops the request with code
 * -2, and nothing is run.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalExtensionTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remoteService;
    public final ResultCallback3 callback;
    public final String conversationId;
    public final String messageId;
    public final String extensionJson;

    /**
     * The argument order differs from the field order: the extension JSON comes second, and the
     * conversation and message ids come last.
     */
    public LocalExtensionTask(ImRemoteService remoteService, String extension, ResultCallback3 callback, String conversationId, String messageId) {
        this.remoteService = remoteService;
        this.extensionJson = extension;
        this.callback = callback;
        this.conversationId = conversationId;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        HashMap map= new HashMap();
        if(!TextUtils.isEmpty(this.extensionJson)) {
            try {
                JSONObject json = new JSONObject(this.extensionJson);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Non-string values are stored as their text, so a number 2 becomes "2".
                    String value = json.optString(key, "");
                    map.put(key, value);
                }
            } catch (JSONException ex) {
                Bundle bundle = new Bundle();
                bundle.putInt("code", -2);
                bundle.putString("error", "parse local extension error: " + ex.getMessage());
                this.callback.onResult(bundle);
                // Returning here keeps a malformed request from reaching AccountManager after the
                // error reply has been sent.
                return;
            }
        }
        // This operation is keyed by conversationId, whereas the other tasks here pass an account
        // id.
        AccountManager.getInstance().runOperation(this.conversationId, new MapReadyCallback(this, map));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.remoteService, this.callback, apiError);
    }
}
