/*
 * Entry point for updating a group's icon. It holds the request values, and on run it asks
 * AccountManager to run a GroupIconCallback under userId, which in turn hands over to
 * GroupIconListener.
 */
package unnamed;

public class GroupIconTask implements ImRemoteService.ActionCallback{
    public final ImRemoteService remote;
    public final ResultCallback3 callback;
    public final String userId;
    public final String groupId;
    public final String iconPath;

    public GroupIconTask(
        ImRemoteService remote,
        String userId,
        ResultCallback3 callback,
        String groupId,
        String iconPath
    ) {
        this.remote = remote;
        this.userId = userId;
        this.callback = callback;
        this.groupId = groupId;
        this.iconPath = iconPath;
    }

    @Override
    public void run() {
        // The operation reads its inputs back from this task's fields rather than taking copies.
        AccountManager.getInstance().runOperation(userId, new GroupIconCallback(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
