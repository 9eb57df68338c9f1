/*
 * Serves two separate flows, depending on which constructor built it. Built from a
 * GroupMemberCallback, it reports the end of a member removal through onSuccess and onError. Built
 * from an ImMemberAllHandler, it receives the SDK's member listing: OnLocal passes the local list
 * as partial and OnRefresh passes the refreshed list as final, both converted with MemberListJson.
 */
package unnamed;

import android.os.Bundle;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupListAllMemberListener;
import com.alibaba.android.ark.AIMGroupMember;

import java.util.ArrayList;

/**
 * Success carries only code 0. Errors go through reportFailure like every other stage.
 * 群成员监听: as the SDK's member list listener it hands the members to an ImMemberAllHandler.
 */
public class GroupMemberListener extends AIMGroupListAllMemberListener implements ImVoidHandler {

    public final GroupMemberCallback callback;
    /**
     * Set only by the handler constructor; the removal flow leaves it null.
     */
    public ImMemberAllHandler handler;

    public GroupMemberListener(GroupMemberCallback subscriptionCallback) {
        this.callback = subscriptionCallback;
    }

    public GroupMemberListener(ImMemberAllHandler handler) {
        this.callback = null;
        this.handler = handler;
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(callback.task.remote, callback.task.callback, error);
    }

    @Override
    public void onSuccess() {
        Bundle data = new Bundle();
        data.putInt("code", 0);
        callback.task.callback.onResult(data);
    }

    @Override
    public void OnFailure(AIMError error) {
        // SDK failures are mapped to an ApiError with code -5 and the SDK error text appended.
        handler.onFailure(new ApiError(-5, "list group members server error:" + error.toString()));
    }

    @Override
    public void OnLocal(ArrayList<AIMGroupMember> members) {
        handler.onPartial(MemberListJson.fromGroupMembers(members));
    }

    @Override
    public void OnRefresh(ArrayList<AIMGroupMember> members) {
        handler.onSuccess(MemberListJson.fromGroupMembers(members));
    }
}
