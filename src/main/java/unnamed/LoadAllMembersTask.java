/*
 * Carries a load-all-members request. Running it submits a LoadAllMembersOp to
 * AccountManager.execute keyed by groupId, and errors passed to onFailure are forwarded to
 * reportFailure with the same callback.
 */
package unnamed;

public class LoadAllMembersTask implements ImRemoteService.ActionCallback {

    public final ImRemoteService imRemoteService;
    public final String groupId;
    public final ResultCallback3 callback;

    public LoadAllMembersTask(ImRemoteService imRemoteService, String groupId, ResultCallback3 callback) {
        this.imRemoteService = imRemoteService;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().execute(this.groupId, new LoadAllMembersOp(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(this.imRemoteService, this.callback, error);
    }
}
