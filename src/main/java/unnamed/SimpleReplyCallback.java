/*
 * Answers a SimpleTask: success sends a Bundle with code 0 and no result string. Errors are
 * passed, with the task's service and callback, to reportFailure.
 */
package unnamed;

import android.os.Bundle;

public class SimpleReplyCallback implements ImVoidHandler {
    public final SimpleTask task;

    public SimpleReplyCallback(SimpleTask task) {
        this.task = task;
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remoteService, this.task.callback, error);
    }

    @Override
    public void onSuccess() {
        Bundle retBundle = new Bundle();
        retBundle.putInt("code", 0);
        this.task.callback.onResult(retBundle);
    }
}
