/*
 * Reports the full member list of a group as one JSON array string under "result", with code 0.
 * Each MemberInfo adds its toJson() element. Partial batches are ignored, so the caller gets a
 * single answer once the whole load finishes.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;

public class LoadAllMembersHandler implements ImMemberAllHandler {

    public final LoadAllMembersOp op;

    public LoadAllMembersHandler(LoadAllMembersOp op) {
        this.op = op;
    }

    @Override
    public void onPartial(List<MemberInfo> list) {
    }

    @Override
    public void onSuccess(List<MemberInfo> members) {
        JSONArray jsonMembers = new JSONArray();
        // A null or empty list still counts as success, with "[]" as the result rather than an
        // error.
        if (members != null && !members.isEmpty()) {
            for (MemberInfo member : members) {
                jsonMembers.put(member.toJson());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("result", jsonMembers.toString());
        this.op.task.callback.onResult(bundle);
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(this.op.task.imRemoteService, this.op.task.callback, error);
    }
}
