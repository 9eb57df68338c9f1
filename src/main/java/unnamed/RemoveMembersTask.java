/*
 * Holds the inputs of a group member removal: json is the member array and groupId the target
 * group. run requests a session for key, with RemoveMembersCallback as the next step. A failure
 * before the session is reported through ImRemoteService.reportFailure.
 */
package unnamed;

/**
 * 删除群成员
 *
 */
public class RemoveMembersTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final String key;
    public final ResultCallback3 callback;
    public final String json;
    public final String groupId;

    public RemoveMembersTask(ImRemoteService remote, String key,
                             ResultCallback3 callback,
                             String json, String groupId) {
        this.remote = remote;
        this.key = key;
        this.callback = callback;
        this.json = json;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        AccountManager.getInstance().requestSession(key,
                new RemoveMembersCallback(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }

}
