/*
 * A minimal request that carries only an account id. Unlike the other tasks here, it calls
 * runVoidOperation and passes its reply handler directly instead of an ImOperation.
 */
package unnamed;

public class SimpleTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remoteService;
    public final String accountId;
    public final ResultCallback3 callback;

    public SimpleTask(ImRemoteService remoteService, String accountId, ResultCallback3 callback) {
        this.remoteService = remoteService;
        this.accountId = accountId;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().runVoidOperation(this.accountId, new SimpleReplyCallback(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.remoteService, this.callback, apiError);
    }
}
