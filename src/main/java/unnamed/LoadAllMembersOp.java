/*
 * Checks login, then asks the ApiClient to load every member of the task's group, and
 * LoadAllMembersHandler reports the result. When not logged in, it answers code -4 with
 * "loadAllMembers() fail, you are not login." and calls nothing.
 */
package unnamed;

import android.os.Bundle;

public class LoadAllMembersOp implements ImOperation {

    public final LoadAllMembersTask task;

    public LoadAllMembersOp(LoadAllMembersTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient apiClient) {
        if (!AccountManager.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -4);
            bundle.putString("error", String.format("%s, you are not login.", "loadAllMembers() fail"));
            this.task.callback.onResult(bundle);
            return;
        }
        apiClient.loadAllMembers(this.task.groupId, new LoadAllMembersHandler(this));
    }

    @Override
    public void onError(ApiError apiError) {
        ImRemoteService.reportFailure(this.task.imRemoteService, this.task.callback, apiError);
    }
}
