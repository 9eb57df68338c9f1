/*
 * Carries a set-active request for one conversation. run submits a SetConversationActiveOp to
 * AccountManager.execute keyed by conversationId, the same id the op passes to the API. onFailure
 * forwards to reportFailure.
 */
package unnamed;

public class SetConversationActiveTask implements ImRemoteService.ActionCallback {

    public final ImRemoteService imRemoteService;
    public final String conversationId;
    public final ResultCallback3 callback;

    public SetConversationActiveTask(ImRemoteService imRemoteService, String conversationId, ResultCallback3 callback) {
        this.imRemoteService = imRemoteService;
        this.conversationId = conversationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().execute(this.conversationId, new SetConversationActiveOp(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.imRemoteService, this.callback, apiError);
    }
}
