/*
 * Runs after LoadMembersTask obtains a session. It refuses with code -4 when the account is not
 * logged in; otherwise it loads members for the task's key between the two bounds parsed as long,
 * and MemberListCallback sends the reply.
 */
package unnamed;

import android.os.Bundle;

/**
 * 成员信息会话侦听
 *
 */
public class LoadMembersCallback implements ImOperation {
    public final LoadMembersTask task;

    public LoadMembersCallback(LoadMembersTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        AccountManager accountManager = AccountManager.getInstance();
        if (!accountManager.isLoggedIn()) {
            String user = "loadLocalMembers() fail";
            Bundle bundle = new Bundle();
            bundle.putInt("code", -4);
            bundle.putString("error",
                    String.format("%s, you are not login.", user));
            task.callback.onResult(bundle);
            return;
        }

        // Long.parseLong throws NumberFormatException on a null or non-numeric bound, such as
        // "abc", before loadMembers is reached.
        client.loadMembers(task.key, Long.parseLong(task.beginValue),
                Long.parseLong(task.endValue), new MemberListCallback(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }
}
