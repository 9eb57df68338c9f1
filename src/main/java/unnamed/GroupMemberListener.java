package unnamed;

import android.os.Bundle;

/**
 * Success carries only code 0. Errors go through reportFailure like every other stage.
 */
public class GroupMemberListener implements ImVoidHandler {

    public final GroupMemberCallback callback;

    public GroupMemberListener(GroupMemberCallback subscriptionCallback) {
        this.callback = subscriptionCallback;
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(callback.task.remote, callback.task.callback, error);
    }

    @Override
    public void onSuccess() {
        Bundle data = new Bundle();
        data.putInt("code", 0);
        callback.task.callback.onResponse(data);
    }

}
