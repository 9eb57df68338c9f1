/*
 * Entry point for querying the ApiClient's result code for userId: run hands a ResultCodeCallback
 * to AccountManager, and failures reaching this task go through reportFailure.
 */
package unnamed;

public class ResultCodeTask implements ImRemoteService.ActionCallback{
    public final ImRemoteService remote;
    public final ResultCallback3 callback;
    public final String userId;

    public ResultCodeTask(
        ImRemoteService remote,
        String userId,
        ResultCallback3 callback
    ) {
        this.remote = remote;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().runOperation(userId, new ResultCodeCallback(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }

}
