/*
 * Once a session exists, parses the task's JSON into a conversation list and passes it to
 * updateList. It replies with code 0 as soon as that call returns, with no completion listener;
 * errors go to reportFailure.
 */
package unnamed;

import android.os.Bundle;

/**
 * 更新列表结果回调
 *
 */
public class UpdateResultCallback implements ImOperation {
    public final UpdateRequestTask task;

    public UpdateResultCallback(UpdateRequestTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        client.updateList(ConversationListJson.parse(task.json));

        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        task.callback.onResult(bundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }
}
