package unnamed;

import android.content.Context;

/**
 * 缓存目录提供者接口
 */
public interface CacheDirectoryProvider {
    /**
     * 获取缓存目录路径
     */
    String getCacheDir(Context context);

    /**
     * 清理缓存
     */
    void cleanup();
}
