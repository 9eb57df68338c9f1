/*
 * Turns the outcome of a setConversationActive call into a result for the caller. Success sends a
 * Bundle holding only code 0, and failure goes to ImRemoteService.reportFailure with the task's
 * service and callback.
 */
package unnamed;

import android.os.Bundle;

public class ActiveSuccessHandler implements BundleResultCallback {

    public final SetConversationActiveOp op;

    public ActiveSuccessHandler(SetConversationActiveOp op) {
        this.op = op;
    }

    @Override
    public void onSuccess(ApiClient apiClient) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        this.op.task.callback.onResult(bundle);
    }

    @Override
    public void onError(ApiError e) {
        ImRemoteService.reportFailure(this.op.task.imRemoteService, this.op.task.callback, e);
    }
}
