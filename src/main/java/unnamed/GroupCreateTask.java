/*
 * Parses a JSON group description and asks AccountManager to create the group, with
 * GroupCreateCallback answering the caller. Member ids come from the optional "memberIds" array
 * and the extension map from the optional "extension" object. Title, icon, bizType and creatorNick
 * come from string fields. A JSONException, which here can only come from parsing groupJson
 * itself, is reported straight away as code -2 with the exception message.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCreateTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remoteService;
    public final ResultCallback3 callback;
    public final String groupJson;

    public GroupCreateTask(ImRemoteService remoteService, String groupJson, ResultCallback3 callback) {
        this.remoteService = remoteService;
        this.groupJson = groupJson;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(this.groupJson);
            // A missing or non-array "memberIds" leaves the member list empty instead of failing.
            JSONArray uids = json.optJSONArray("memberIds");
            List<String> memberIds = new ArrayList();
            if (uids != null) {
                int count = uids.length();
                for (int i = 0; i < count; i++) {
                    memberIds.add((String) uids.opt(i));
                }
            }
            JSONObject extension = json.optJSONObject("extension");
            // The map is sized to the extension's key count, or 0 when there is no extension
            // object.
            HashMap<String, String> map = new HashMap(extension != null ? extension.length() : 0);
            if (extension != null) {
                for (Iterator<String> it = extension.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Each value is turned into text by optString, so {"level":3} stores level ->
                    // "3".
                    String value = extension.optString(key);
                    map.put(key, value);
                }
            }
            // Absent string fields reach createGroup as empty strings, because optString returns
            // "" for missing keys.
            AccountManager.getInstance().createGroup(memberIds, json.optString("title"), json.optString("icon"), json.optString("bizType"), json.optString("creatorNick"), map, new GroupCreateCallback(this));
        } catch (JSONException ex) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -2);
            bundle.putString("error", "exception:" + ex.getMessage());
            this.callback.onResult(bundle);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.remoteService, this.callback, apiError);
    }
}
