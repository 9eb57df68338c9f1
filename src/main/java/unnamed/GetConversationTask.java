/*
 * Carries a get-conversation request. When run, it submits a GetConversationOp to
 * AccountManager.execute keyed by conversationId, and the op and its handler read the request
 * fields back through this task. Errors passed to onFailure are forwarded to reportFailure.
 */
package unnamed;

public class GetConversationTask implements ImRemoteService.ActionCallback {

    public final ImRemoteService imRemoteService;
    public final String conversationId;
    public final ResultCallback3 callback;
    public final String peerId;

    public GetConversationTask(ImRemoteService imRemoteService, String conversationId, String peerId, ResultCallback3 callback) {
        this.imRemoteService = imRemoteService;
        this.conversationId = conversationId;
        this.peerId = peerId;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().execute(this.conversationId, new GetConversationOp(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.imRemoteService, this.callback, apiError);
    }
}
