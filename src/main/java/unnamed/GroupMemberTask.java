/*
 * Entry point for removing one member from a group: run asks AccountManager to run a
 * GroupMemberCallback under userId, which reads memberId back from this task.
 */
package unnamed;

public class GroupMemberTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final ResultCallback3 callback;
    public final String userId;
    public final String memberId;

    public GroupMemberTask(
        ImRemoteService remote,
        String userId,
        String memberId,
        ResultCallback3 callback
    ) {
        this.remote = remote;
        this.userId = userId;
        this.memberId = memberId;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().runOperation(userId, new GroupMemberCallback(this));
    }

    /**
     * Failures before the operation starts are reported the same way as later ones.
     */
    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }

}
