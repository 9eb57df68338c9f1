/*
 * Final stage of the local-extension request: when getMessageContent succeeds, it sends code 0 to
 * the LocalExtensionTask's callback, reached through the MapReadyCallback. Errors go to
 * reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class SuccessReplyCallback implements ImVoidHandler {
    public final MapReadyCallback readyCallback;

    public SuccessReplyCallback(MapReadyCallback readyCallback) {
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
