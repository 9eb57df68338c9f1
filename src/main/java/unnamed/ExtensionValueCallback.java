/*
 * Receives the outcome of shareLocation and answers the ShareLocationTask's callback. Errors go to
 * reportFailure, and a result is sent as code 0 with the ConversationInfo serialized to JSON text
 * under "result".
 */
package unnamed;

import android.os.Bundle;

public class ExtensionValueCallback implements ImResultHandler {
    public final ExtensionReadyCallback readyCallback;

    public ExtensionValueCallback(ExtensionReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.readyCallback.task.remote, this.readyCallback.task.callback, error);
    }

    @Override
    public void onProgress(double value) {
    }

    @Override
    public void onResult(ConversationInfo result) {
        Bundle retBundle = new Bundle();
        retBundle.putInt("code", 0);
        retBundle.putString("result", result.toJson().toString());
        this.readyCallback.task.callback.onResult(retBundle);
    }
}
