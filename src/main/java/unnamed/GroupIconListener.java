/*
 * Final stage of a group icon update: success reports only code 0 to the task's callback, with no
 * payload, and errors go through ImRemoteService.reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class GroupIconListener implements BundleResultCallback {
    public final GroupIconCallback callback;

    public GroupIconListener(GroupIconCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiClient service) {
        Bundle data = new Bundle();
        data.putInt("code", 0);
        callback.task.callback.onResult(data);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(callback.task.remote, callback.task.callback, error);
    }
}
