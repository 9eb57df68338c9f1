/*
 * Holds a key, a JSON conversation list and a result callback. run requests a session for the key
 * and lets InnerSessionCallback apply the list asynchronously; onFailure reports through
 * ImRemoteService.reportFailure.
 */
package unnamed;

/**
 * 请求会话后更新列表
 *
 */

public class SessionRequestTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final String key;
    public final String json;
    public final ResultCallback3 callback;

    public SessionRequestTask(ImRemoteService remote, String key,
                               String json, ResultCallback3 callback) {
        this.remote = remote;
        this.key = key;
        this.json = json;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().requestSession(key,
                new InnerSessionCallback(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
