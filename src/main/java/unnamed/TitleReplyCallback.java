/*
 * Reports the outcome of updateGroupTitle to the UpdateGroupTitleTask's callback. On success the
 * ApiClient argument is ignored and only code 0 is sent, whereas GroupCreateCallback also returns
 * result JSON.
 */
package unnamed;

import android.os.Bundle;

public class TitleReplyCallback implements BundleResultCallback {
    public final UpdateTitleReadyCallback readyCallback;

    public TitleReplyCallback(UpdateTitleReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    @Override
    public void onSuccess(ApiClient apiClient) {
        Bundle retBundle = new Bundle();
        retBundle.putInt("code", 0);
        this.readyCallback.task.callback.onResult(retBundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.readyCallback.task.remoteService, this.readyCallback.task.callback, error);
    }
}
