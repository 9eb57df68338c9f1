/*
 * Final stage of leaving a group: success sends a Bundle holding only code 0 to the task's
 * callback, and errors are handed to ImRemoteService.reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class QuitGroupListener implements BundleResultCallback {

    public final QuitGroupCallback callback;

    public QuitGroupListener(QuitGroupCallback quitQuitGroupListener) {
        this.callback = quitQuitGroupListener;
    }

    @Override
    public void onSuccess(ApiClient service) {
        Bundle data = new Bundle();
        data.putInt("code", 0);
        callback.task.callback.onResult(data);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(callback.task.remote, callback.task.callback, error);
    }
}
