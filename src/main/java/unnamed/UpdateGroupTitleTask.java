/*
 * Holds a group title change request. Running it hands an UpdateTitleReadyCallback to
 * AccountManager for the account; that callback checks login and then calls updateGroupTitle with
 * groupId, accountId and title. Failures go to reportFailure.
 */
package unnamed;

public class UpdateGroupTitleTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remoteService;
    public final String accountId;
    public final String groupId;
    public final ResultCallback3 callback;
    public final String title;

    /**
     * The constructor takes the callback before groupId and title, which differs from the field
     * order.
     */
    public UpdateGroupTitleTask(ImRemoteService remoteService, String accountId, ResultCallback3 callback, String groupId, String title) {
        this.remoteService = remoteService;
        this.accountId = accountId;
        this.callback = callback;
        this.groupId = groupId;
        this.title = title;
    }

    @Override
    public void run() {
        AccountManager.getInstance().runOperation(this.accountId, new UpdateTitleReadyCallback(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.remoteService, this.callback, apiError);
    }
}
