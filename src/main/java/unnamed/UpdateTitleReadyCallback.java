/*
 * Checks login before changing a group title. When logged in, it calls updateGroupTitle and
 * TitleReplyCallback answers later. Otherwise it replies at once with code -4 and an error string,
 * and the client is not used.
 */
package unnamed;

import android.os.Bundle;

public class UpdateTitleReadyCallback implements ImOperation {
    public final UpdateGroupTitleTask task;

    public UpdateTitleReadyCallback(UpdateGroupTitleTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        if (AccountManager.getInstance().isLoggedIn()) {
            client.updateGroupTitle(this.task.groupId, this.task.accountId, this.task.title, new TitleReplyCallback(this));
            return;
        }
        Bundle retBundle = new Bundle();
        retBundle.putInt("code", -4);
        // The format produces the error text "updateGroupTitle() fail, you are not login."
        retBundle.putString("error", String.format("%s, you are not login.", new Object[]{"updateGroupTitle() fail"}));
        this.task.callback.onResult(retBundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remoteService, this.task.callback, error);
    }
}
