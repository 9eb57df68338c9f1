/*
 * Reads a result code straight from the supplied ApiClient and answers in one step, with code 0
 * and the value under result, with no listener stage in between.
 */
package unnamed;

import android.os.Bundle;

public class ResultCodeCallback implements ImOperation {
    public final ResultCodeTask task;

    public ResultCodeCallback(ResultCodeTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient service) {
        Bundle data = new Bundle();
        data.putInt("code", 0);
        data.putInt("result", service.getResultCode());
        task.callback.onResult(data);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }
}
