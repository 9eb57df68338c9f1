/*
 * Callback that receives either an exception or a typed result value.
 */
package unnamed;

/**
 * 结果返回
 */
public interface ResultCallback6<T> {
    void onResult(Exception ex, T tData);
}
