/*
 * Holds a key and a result callback. run requests a session for the key, and ShareResultCallback
 * replies with the client's result; a failure before that goes to ImRemoteService.reportFailure.
 */
package unnamed;

/**
 * 请求会话并返回结果
 */
public class ShareRequestTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final String key;
    public final ResultCallback3 callback;

    public ShareRequestTask(ImRemoteService remote, String key,
                            ResultCallback3 callback) {
        this.remote = remote;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountManager.getInstance().requestSession(key,
                new ShareResultCallback(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }



}
