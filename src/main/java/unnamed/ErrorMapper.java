package unnamed;

/**
 * 将执行过程中产生的异常映射为结果的接口
 * @param <T> 返回结果的类型
 */
public interface ErrorMapper<T> {
    /**
     * Implementations may rethrow the exception instead of returning a result.
     */
    AsyncResult<T> mapError(Exception e) throws Exception;
}
