/*
 * Entry point for leaving a group. It holds userId and groupId, and on run it asks AccountManager
 * to run a QuitGroupCallback under userId, which performs the login check and the call.
 */
package unnamed;

public class QuitGroupTask implements ImRemoteService.ActionCallback  {
    public final ImRemoteService remote;
    public final ResultCallback3 callback;
    public final String groupId;
    public final String userId;

    public QuitGroupTask(
        ImRemoteService remote,
        String userId,
        ResultCallback3 callback,
        String groupId
    ) {
        this.remote = remote;
        this.userId = userId;
        this.callback = callback;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        AccountManager.getInstance().runOperation(userId, new QuitGroupCallback(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
