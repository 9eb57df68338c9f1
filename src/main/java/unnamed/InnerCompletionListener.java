/*
 * Completion handler for the list update started by InnerSessionCallback; an error goes to
 * ImRemoteService.reportFailure with the owning task's remote and callback.
 */
package unnamed;

import android.os.Bundle;

/**
 * 完成监听
 */
public class InnerCompletionListener implements ImVoidHandler {
    public final InnerSessionCallback owner;

    public InnerCompletionListener(InnerSessionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(owner.task.remote,
                owner.task.callback, error);
    }

    @Override
    public void onSuccess() {
        // Success replies with a Bundle holding only code 0.
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        owner.task.callback.onResult(bundle);
    }
}
