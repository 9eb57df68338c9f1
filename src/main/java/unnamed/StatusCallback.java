package unnamed;

/**
 * 状态回调接口
 * 用于通知开始事件和状态消息
 */
public interface StatusCallback {

    /**
     * 开始时调用
     */
    void onStart();

    /**
     * 消息回调
     * 
     * @param message 状态消息内容
     */
    void onMessage(String message);
}
