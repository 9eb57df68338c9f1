/*
 * Removes a single member from a group: execute wraps the task's memberId in a one-element list
 * for removeGroupMembers and lets a GroupMemberListener report the outcome.
 */
package unnamed;

import java.util.ArrayList;

public class GroupMemberCallback implements ImOperation{

    public final GroupMemberTask task;

    public GroupMemberCallback(GroupMemberTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient service) {
        ArrayList<String> list = new ArrayList<>();
        list.add(task.memberId);
        service.removeGroupMembers(list, new GroupMemberListener(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }

}
