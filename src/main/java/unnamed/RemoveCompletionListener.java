/*
 * Final step of member removal: success sends the task's callback a Bundle holding only code 0,
 * and an error goes to ImRemoteService.reportFailure with the owning task's remote and callback.
 */
package unnamed;

import android.os.Bundle;

/**
 * 删除成员
 *
 */
public class RemoveCompletionListener implements BundleResultCallback {
    public final RemoveMembersCallback owner;

    public RemoveCompletionListener(RemoveMembersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiClient client) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        owner.task.callback.onResult(bundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(owner.task.remote,
                owner.task.callback, error);
    }

}
