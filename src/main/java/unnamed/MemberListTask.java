/*
 * Requests one page of a group's members by calling AccountManager.getMemberList directly with
 * groupId and page. This skips the execute-and-op path the other tasks use, and
 * MemberListResultHandler delivers the reply. onFailure forwards to reportFailure.
 */
package unnamed;

public class MemberListTask implements ImRemoteService.ActionCallback {

    public final ImRemoteService imRemoteService;
    public final String groupId;
    public final int page;
    public final ResultCallback3 callback;

    public MemberListTask(ImRemoteService imRemoteService, String groupId, int page, ResultCallback3 callback) {
        this.imRemoteService = imRemoteService;
        this.groupId = groupId;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().getMemberList(this.groupId, this.page, new MemberListResultHandler(this));
    }

    @Override
    public void onFailure(ApiError e) {
        ImRemoteService.reportFailure(this.imRemoteService, this.callback, e);
    }
}
