/*
 * Entry point for adding members to a group. It holds the request data and, when run, passes an
 * AddMembersOp to AccountManager.execute keyed by groupId. Errors passed to onFailure are
 * forwarded to ImRemoteService.reportFailure with the same service and callback.
 */
package unnamed;

public class AddMembersTask implements ImRemoteService.ActionCallback {

    public final ImRemoteService imRemoteService;
    public final String groupId;
    public final ResultCallback3 callback;
    /**
     * Expected to be a JSON array of objects with uid and nick fields, which AddMembersOp parses.
     */
    public final String membersJson;
    public final String operatorId;

    public AddMembersTask(ImRemoteService imRemoteService, String groupId, ResultCallback3 callback, String membersJson, String operatorId) {
        this.imRemoteService = imRemoteService;
        this.groupId = groupId;
        this.callback = callback;
        this.membersJson = membersJson;
        this.operatorId = operatorId;
    }

    @Override
    public void run() {
        AccountManager.getInstance().execute(this.groupId, new AddMembersOp(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.imRemoteService, this.callback, apiError);
    }
}
