/*
 * Runs with the ApiClient that AccountManager supplies for a group icon update. It first requires
 * a logged-in account and answers code -4 otherwise, then calls updateGroupIcon with the task's
 * ids and path.
 */
package unnamed;

import android.os.Bundle;

public class GroupIconCallback implements ImOperation {

    public final GroupIconTask task;

    public GroupIconCallback(GroupIconTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient service) {
        if (!AccountManager.getInstance().isLogin()) {
            Bundle data = new Bundle();
            data.putInt("code", -4);
            // Produces "updateGroupIcon() fail, you are not login."
            data.putString("error", String.format(
                "%s, you are not login.",
                "updateGroupIcon() fail"
            ));
            task.callback.onResult(data);
            return;
        }

        service.updateGroupIcon(task.groupId, task.userId, task.iconPath, new GroupIconListener(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }

}
