/*
 * Reports the outcome of SuccessOp's executeVoid call. Success sends a Bundle holding only code 0,
 * and errors go to reportFailure with the task's service and callback.
 */
package unnamed;

import android.os.Bundle;

public class SuccessOnlyHandler implements ImVoidHandler {

    public final SuccessOp op;

    public SuccessOnlyHandler(SuccessOp op) {
        this.op = op;
    }

    @Override
    public void onError(ApiError apiError) {
        ImRemoteService.reportFailure(this.op.task.imRemoteService, this.op.task.callback, apiError);
    }

    @Override
    public void onSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        this.op.task.callback.onResult(bundle);
    }
}
