/*
 * Once a session exists, updates the list with a one-element list holding the task's uid, then
 * replies with code 0; errors go to ImRemoteService.reportFailure.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 以单个 uid 更新列表的回调
 */
public class SingleMemberCallback implements ImOperation {
    public final SingleMemberTask task;

    public SingleMemberCallback(SingleMemberTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        ArrayList<String> uids = new ArrayList<String>();
        uids.add(task.uid);
        client.updateList(uids);

        // The reply follows updateList directly, with no completion listener in between.
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        task.callback.onResult(bundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }
}
