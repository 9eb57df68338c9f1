/*
 * Marks a conversation active once an ApiClient is supplied, but only when logged in. Otherwise it
 * answers code -4 with "setConversationActive fail, you are not login." ActiveSuccessHandler
 * reports the API outcome, and errors reaching onError go to reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class SetConversationActiveOp implements ImOperation {

    public final SetConversationActiveTask task;

    public SetConversationActiveOp(SetConversationActiveTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient apiClient) {
        if (!AccountManager.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -4);
            bundle.putString("error", String.format("%s, you are not login.", "setConversationActive fail"));
            this.task.callback.onResult(bundle);
            return;
        }
        apiClient.setConversationActive(this.task.conversationId, new ActiveSuccessHandler(this));
    }

    @Override
    public void onError(ApiError apiError) {
        ImRemoteService.reportFailure(this.task.imRemoteService, this.task.callback, apiError);
    }
}
