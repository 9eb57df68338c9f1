package unnamed;

/**
 * 请求会话后以单个 uid 更新列表
 *
 */
public class SingleMemberTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final String key;
    public final String uid;
    public final ResultCallback3 callback;

    /**
     * @param remote   ImRemoteService
     * @param key      会话 key
     * @param uid      要更新的 uid
     * @param callback ResultCallback3 回调接口
     */
    public SingleMemberTask(ImRemoteService remote, String key, String uid,
                            ResultCallback3 callback) {
        this.remote = remote;
        this.key = key;
        this.uid = uid;
        this.callback = callback;
    }

    /**
     * uid is used only after the session for key is ready. SingleMemberCallback then updates with
     * that one uid and answers callback.
     */
    @Override
    public void run() {
        AccountManager.getInstance().requestSession(key,
                new SingleMemberCallback(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
