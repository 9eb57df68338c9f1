/*
 * Runs after RemoveMembersTask obtains a session. It refuses with code -4 when not logged in,
 * parses the task's JSON array of objects into MemberItem entries, and asks the client to remove
 * them from the task's group; RemoveCompletionListener sends the reply. A malformed array ends
 * with code -2 and the parse message.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成员信息会话侦听
 *
 */
public class RemoveMembersCallback implements ImOperation {
    public final RemoveMembersTask task;

    public RemoveMembersCallback(RemoveMembersTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        AccountManager accountManager = AccountManager.getInstance();
        if (!accountManager.isLoggedIn()) {
            String user = "removeMembers() fail";
            Bundle bundle = new Bundle();
            bundle.putInt("code", -4);
            bundle.putString("error",
                    String.format("%s, you are not login.", user));
            task.callback.onResult(bundle);
            return;
        }

        List<MemberItem> infos = new ArrayList<MemberItem>();
        try {
            JSONArray jsonArray = new JSONArray(task.json);
            for (int i = 0, count = jsonArray.length(); i < count; ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optString gives an empty string for a missing "uid" or "nick", so such entries
                // are still added.
                infos.add(new MemberItem(jsonObject.optString("uid"), jsonObject.optString("nick")));
            }
        } catch (JSONException e) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -2);
            bundle.putString("error", "exception:" + e.getMessage());
            task.callback.onResult(bundle);
            // Returning here keeps removeMembers from running with a partly filled list.
            return;
        }
        client.removeMembers(task.groupId, task.key,
                infos, new RemoveCompletionListener(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }
}
