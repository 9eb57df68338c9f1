/*
 * Second stage of adding group members, run once an ApiClient is supplied. It checks login, parses
 * the task's members JSON into MemberItem objects and calls addMembers, and ReturnCodeHandler
 * reports that call's outcome. Failures found before the API call go straight to the task's
 * callback as a Bundle with a code and an error string.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMembersOp implements ImOperation {

    public final AddMembersTask task;

    public AddMembersOp(AddMembersTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient apiClient) {
        // When not logged in, it answers code -4 with "addMembers() fail, you are not login." and
        // makes no API call.
        if (!AccountManager.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -4);
            bundle.putString("error", String.format("%s, you are not login.", "addMembers() fail"));
            this.task.callback.onResult(bundle);
            return;
        }
        List<MemberItem> members = new ArrayList<>();
        try {
            JSONArray memberArray = new JSONArray(this.task.membersJson);
            // Each array element must be a JSON object, and a missing uid or nick becomes an empty
            // string through optString.
            for (int i = 0; i < memberArray.length(); i++) {
                JSONObject member = memberArray.getJSONObject(i);
                members.add(new MemberItem(member.optString("uid"), member.optString("nick")));
            }
        } catch (JSONException e) {
            Bundle error = new Bundle();
            error.putInt("code", -2);
            error.putString("error", "exception:" + e.getMessage());
            this.task.callback.onResult(error);
            return;
        }
        apiClient.addMembers(this.task.operatorId, this.task.groupId, members, new ReturnCodeHandler(this));
    }

    @Override
    public void onError(ApiError apiError) {
        ImRemoteService.reportFailure(this.task.imRemoteService, this.task.callback, apiError);
    }
}
