/*
 * Holds an account id and group id for a group info update. Running it hands an
 * UpdateReadyCallback to AccountManager for that account, which then calls updateInfo, and
 * failures are reported through reportFailure.
 */
package unnamed;

public class UpdateTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remoteService;
    public final String accountId;
    public final String groupId;
    public final ResultCallback3 callback;

    public UpdateTask(ImRemoteService remoteService, String accountId, String groupId, ResultCallback3 callback) {
        this.remoteService = remoteService;
        this.accountId = accountId;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().runOperation(this.accountId, new UpdateReadyCallback(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.remoteService, this.callback, apiError);
    }
}
