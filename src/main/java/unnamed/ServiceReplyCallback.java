/*
 * Reports the result of startService to the ServiceTask's callback, reached through the ready
 * callback's task field. Success becomes a Bundle holding only code 0, and errors go to
 * reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class ServiceReplyCallback implements ImVoidHandler {
    public final ServiceReadyCallback readyCallback;

    public ServiceReplyCallback(ServiceReadyCallback readyCallback) {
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
