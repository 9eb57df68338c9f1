package unnamed;

import android.view.Surface;

import java.util.concurrent.CountDownLatch;

/**
 * 表面提供器接口
 */
public interface SurfaceProvider {

    /**
     * 获取渲染目标表面
     * 
     * @return Surface对象
     */
    Surface getSurface();

    /**
     * 获取表面就绪信号
     * 用于同步表面准备完成的状态
     * 
     * @return 就绪信号计数器
     */
    CountDownLatch getLatch();
}
