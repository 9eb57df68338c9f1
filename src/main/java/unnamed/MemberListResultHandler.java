/*
 * Returns one page of group members. MemberListJson renders the received ApiClient list into the
 * "result" string, hasMore is copied as a boolean, and code 0 marks success. It holds the task
 * directly, since MemberListTask creates no op.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public class MemberListResultHandler implements ImMemberListHandler {

    public final MemberListTask task;

    public MemberListResultHandler(MemberListTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<ApiClient> clients, boolean hasMore) {
        String result = MemberListJson.toJson(clients).toString();
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("result", result);
        bundle.putBoolean("hasMore", hasMore);
        this.task.callback.onResult(bundle);
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(this.task.imRemoteService, this.task.callback, error);
    }
}
