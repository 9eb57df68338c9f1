/*
 * Holds the arguments of a set-conversation-active request. Running it hands a
 * ConversationActiveCallback to AccountManager for the given account, and that callback decides
 * the reply.
 */
package unnamed;

public class ConversationActiveTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remoteService;
    public final String accountId;
    public final ResultCallback3 callback;
    public final int active;

    public ConversationActiveTask(ImRemoteService remoteService, String accountId, ResultCallback3 callback, int active) {
        this.remoteService = remoteService;
        this.accountId = accountId;
        this.callback = callback;
        this.active = active;
    }

    @Override
    public void run() {
        // This task's onFailure and the operation's onError both call reportFailure with the same
        // service and callback, so callers see one error path.
        AccountManager.getInstance().runOperation(this.accountId, new ConversationActiveCallback(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.remoteService, this.callback, apiError);
    }
}
