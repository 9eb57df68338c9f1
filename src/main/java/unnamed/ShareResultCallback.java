/*
 * Once a session exists, replies with code 0 and puts the client's getResult() under "result",
 * rendered with toString(); session errors go to ImRemoteService.reportFailure with the task's
 * remote and callback.
 */
package unnamed;

import android.os.Bundle;

/**
 * 获取会话后返回结果
 */
public class ShareResultCallback implements ImOperation {
    public final ShareRequestTask task;

    public ShareResultCallback(ShareRequestTask task) {
        this.task = task;
    }

    @Override
    public void execute(ApiClient client) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("result", client.getResult().toString());
        task.callback.onResult(bundle);
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(task.remote, task.callback, error);
    }

}
