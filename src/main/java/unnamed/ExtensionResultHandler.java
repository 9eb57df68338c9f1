/*
 * Receives the result of sending a media message. On success, the returned ConversationInfo is
 * serialised with toJson into the "result" string next to code 0. Errors go to reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class ExtensionResultHandler implements ImResultHandler {

    public final SendMediaMessageOp op;

    public ExtensionResultHandler(SendMediaMessageOp op) {
        this.op = op;
    }

    @Override
    public void onError(ApiError e) {
        ImRemoteService.reportFailure(this.op.task.imRemoteService, this.op.task.callback, e);
    }

    /**
     * Intermediate progress is dropped, so the caller hears only the final outcome.
     */
    @Override
    public void onProgress(double percent) {
    }

    @Override
    public void onResult(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("result", conversationInfo.toJson().toString());
        this.op.task.callback.onResult(bundle);
    }
}
