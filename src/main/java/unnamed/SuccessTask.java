/*
 * Runs a request that takes no arguments: it submits a SuccessOp to AccountManager.execute under
 * key, which serves only for routing. Errors given to onFailure are forwarded to
 * ImRemoteService.reportFailure.
 */
package unnamed;

public class SuccessTask implements ImRemoteService.ActionCallback {

    public final ImRemoteService imRemoteService;
    public final String key;
    public final ResultCallback3 callback;

    public SuccessTask(ImRemoteService imRemoteService, String key, ResultCallback3 callback) {
        this.imRemoteService = imRemoteService;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().execute(this.key, new SuccessOp(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.imRemoteService, this.callback, apiError);
    }
}
