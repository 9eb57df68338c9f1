/*
 * Final stage of group creation: on success it reads the result JSON from the ApiClient and sends
 * it as a string under "result" with code 0. Errors go to reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class GroupCreateCallback implements BundleResultCallback {
    public final GroupCreateTask task;

    public GroupCreateCallback(GroupCreateTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(ApiClient apiClient) {
        Bundle retBundle = new Bundle();
        retBundle.putInt("code", 0);
        retBundle.putString("result", apiClient.getResultJson().toString());
        this.task.callback.onResult(retBundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remoteService, this.task.callback, error);
    }
}
