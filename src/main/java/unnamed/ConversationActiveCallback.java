/*
 * Applies a conversation active flag once AccountManager supplies an ApiClient, and replies to the
 * task's callback with a Bundle keyed by "code". When logged in it sends code 0. When not logged
 * in it sends code -4 with an error string and does not touch the client.
 */
package unnamed;

import android.os.Bundle;

public class ConversationActiveCallback implements ImOperation {
    public final ConversationActiveTask task;

    public ConversationActiveCallback(ConversationActiveTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        Bundle retBundle;
        if (AccountManager.getInstance().isLoggedIn()) {
            // Only an active value of exactly 1 maps to true, so 0, 2 or -1 all become false.
            client.setActive(this.task.active == 1);
            retBundle = new Bundle();
            retBundle.putInt("code", 0);
            this.task.callback.onResult(retBundle);
            return;
        }
        retBundle = new Bundle();
        retBundle.putInt("code", -4);
        retBundle.putString("error", "setConversationActive fail");
        this.task.callback.onResult(retBundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remoteService, this.task.callback, error);
    }
}
