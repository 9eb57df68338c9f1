package unnamed;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.URISyntaxException;
import java.util.HashSet;

import org.json.JSONException;

/**
 * 错误重试策略类
 * 用于网络请求失败时的重试决策
 */
public class ErrorRetryPolicy {
    /** 最大重试次数 */
    public int maxRetries;

    /**
     * 不可重试的致命异常集合
     * 这些异常表示永久性错误，重试无意义
     * 使用 HashSet 实现 O(1) 时间复杂度的 contains 查询
     */
    public static HashSet<Class<?>> NON_RETRYABLE_EXCEPTIONS = new HashSet<>();

    /**
     * 静态初始化块，初始化不可重试异常集合
     */
    static {
        // URL 相关的永久性错误，重试无意义
        NON_RETRYABLE_EXCEPTIONS.add(MalformedURLException.class);   // URL格式错误
        NON_RETRYABLE_EXCEPTIONS.add(URISyntaxException.class);      // URI语法错误
        NON_RETRYABLE_EXCEPTIONS.add(NoRouteToHostException.class); // 无法路由到主机
        NON_RETRYABLE_EXCEPTIONS.add(PortUnreachableException.class); // 端口不可达
        NON_RETRYABLE_EXCEPTIONS.add(NullPointerException.class);     // 空指针异常
        NON_RETRYABLE_EXCEPTIONS.add(FileNotFoundException.class);   // 文件未找到
        // JSON 对象转换失败的异常，重试无意义
        NON_RETRYABLE_EXCEPTIONS.add(JSONException.class);          // JSON解析异常
    }

    /**
     * 构造函数
     *
     * @param maxRetries 最大重试次数
     */
    public ErrorRetryPolicy(int maxRetries) {
        // retryCount is accepted up to and including maxRetries, so 3 allows retryCount 0 through
        // 3.
        this.maxRetries = maxRetries;
    }

    /**
     * 判断是否应该重试请求
     *
     * @param e 请求异常
     * @param retryCount 当前重试次数
     * @param request 请求对象
     * @return 是否应该重试
     */
    public boolean shouldRetry(Throwable e, int retryCount, HttpRequest request) {
        // 检查是否达到最大重试次数或请求无效
        if (retryCount > this.maxRetries || request == null) {
            return false;
        }

        // For POST the exception is ignored. Retry depends only on the body being replayable, and
        // a null body gives false.
        if (request.getMethod() == "POST") {
            RequestBody entity = request.getBody();
            if (entity instanceof RequestBody) {
                return  !entity.isOneShot();
            }
            return false;
        } else if (request.getMethod() == "GET") {
            // Matches the exact class only, so subclasses of listed exceptions are still retried.
            return !NON_RETRYABLE_EXCEPTIONS.contains(e.getClass());
        }
        // Methods other than POST and GET are never retried.
        return false;
    }
}
