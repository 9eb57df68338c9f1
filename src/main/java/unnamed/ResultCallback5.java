package unnamed;

/**
 * 结果回调接口
 */
public interface ResultCallback5 {

    /**
     * 结果回调
     * 
     * @param result 结果数据
     */
    void onResult(kp0 result);
}
