/*
 * Answers at once with no remote request: the ApiClient's getBizType() value is returned as a
 * string under "result" with code 0. BizTypeTask supplies the callback and the service, through
 * its field named remote.
 */
package unnamed;

import android.os.Bundle;

public class GetStringResultOp implements ImOperation {

    public final BizTypeTask task;

    public GetStringResultOp(BizTypeTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient apiClient) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("result", apiClient.getBizType().toString());
        this.task.callback.onResult(bundle);
    }

    @Override
    public void onError(ApiError apiError) {
        ImRemoteService.reportFailure(this.task.remote, this.task.callback, apiError);
    }
}
