package unnamed;

/**
 * 成员信息
 *
 */
public class LoadMembersTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remote;
    public final String key;
    public final ResultCallback3 callback;
    public final String beginValue;
    public final String endValue;

    /**
     * 成员信息
     *
     * @param remote     im 远程接口调用
     * @param key        key 值
     * @param callback   回调接口
     * @param beginValue 第一个数值参数，按 long 解析
     * @param endValue   第二个数值参数，按 long 解析
     */
    public LoadMembersTask(ImRemoteService remote, String key,
                           ResultCallback3 callback, String beginValue,
                           String endValue) {
        this.remote = remote;
        this.key = key;
        this.callback = callback;
        this.beginValue = beginValue;
        this.endValue = endValue;
    }

    /**
     * The two values are stored unparsed. Conversion to long happens in LoadMembersCallback, after
     * the session is obtained and login is confirmed.
     */
    @Override
    public void run() {
        AccountManager.getInstance().requestSession(key,
                new LoadMembersCallback(this));
    }

    @Override
    public void onFailure(ApiError error) {
        ImRemoteService.reportFailure(remote, callback, error);
    }
}
