/*
 * Runs once a session for SessionRequestTask's key exists: it parses the task's JSON into a
 * conversation list and starts an asynchronous update, leaving the reply to
 * InnerCompletionListener.
 */
package unnamed;

/**
 * 获取会话后更新列表并等待完成
 *
 */
public class InnerSessionCallback implements ImOperation {
    public final SessionRequestTask task;

    public InnerSessionCallback(SessionRequestTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        client.updateListAsync(ConversationListJson.parse(task.json), new InnerCompletionListener(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }
}
