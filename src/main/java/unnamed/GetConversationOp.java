/*
 * Once an ApiClient is available, asks it for the conversation given by the task's conversationId
 * and peerId. GetConversationResultHandler reports the outcome, and errors go to reportFailure.
 */
package unnamed;

public class GetConversationOp implements ImOperation {

    public final GetConversationTask task;

    public GetConversationOp(GetConversationTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.getConversation(this.task.conversationId, this.task.peerId, new GetConversationResultHandler(this));
    }

    @Override
    public void onError(ApiError apiError) {
        ImRemoteService.reportFailure(this.task.imRemoteService, this.task.callback, apiError);
    }
}
