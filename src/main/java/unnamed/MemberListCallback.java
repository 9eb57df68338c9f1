/*
 * Turns the member list from loadMembers into a reply: each MemberInfo's toJson() goes into a JSON
 * array, which is sent as the "result" string with code 0, and errors go to
 * ImRemoteService.reportFailure.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;

/**
 * 成员信息监听
 *
 */
public class MemberListCallback implements MemberListHandler {
    public final LoadMembersCallback owner;

    public MemberListCallback(LoadMembersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onMembers(List<MemberInfo> infos) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list still succeeds, with result "[]".
        if (infos != null && infos.size() > 0) {
            for (MemberInfo info : infos) {
                jsonArray.put(info.toJson());
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("result", jsonArray.toString());
        owner.task.callback.onResult(bundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(owner.task.remote,
                owner.task.callback, error);
    }
}
