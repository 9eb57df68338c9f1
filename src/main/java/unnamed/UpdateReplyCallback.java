/*
 * Reports the result of updateInfo to the UpdateTask's callback through the ready callback.
 * Success sends a Bundle holding only code 0, and errors go to reportFailure with the task's
 * service and callback.
 */
package unnamed;

import android.os.Bundle;

public class UpdateReplyCallback implements ImVoidHandler {
    public final UpdateReadyCallback readyCallback;

    public UpdateReplyCallback(UpdateReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.readyCallback.task.remoteService, this.readyCallback.task.callback, error);
    }

    @Override
    public void onSuccess() {
        Bundle retBundle = new Bundle();
        retBundle.putInt("code", 0);
        this.readyCallback.task.callback.onResult(retBundle);
    }
}
