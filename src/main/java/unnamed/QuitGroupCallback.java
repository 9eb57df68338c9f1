/*
 * Runs with the ApiClient supplied by AccountManager to leave a group. It answers code -4 when no
 * account is logged in. Otherwise it calls quitGroup with the task's groupId and userId and lets a
 * QuitGroupListener answer.
 */
package unnamed;

import android.os.Bundle;

public class QuitGroupCallback implements ImOperation {
    public final QuitGroupTask task;

    public QuitGroupCallback(QuitGroupTask quitGroupTask) {
        this.task = quitGroupTask;
    }

    @Override
    public void execute(ApiClient service) {
        if (!AccountManager.getInstance().isLogin()) {
            Bundle data = new Bundle();
            data.putInt("code", -4);
            // Gives "quitGroup() fail, you are not login."
            data.putString("error", String.format(
                "%s, you are not login.",
                "quitGroup() fail"
            ));
            task.callback.onResult(data);
            return;
        }

        service.quitGroup(task.groupId, task.userId, new QuitGroupListener(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }

}
