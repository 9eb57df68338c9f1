package unnamed;

import android.content.Context;

// 空实现回调类，提供默认的空方法实现
public class EmptyCallbacks {
    
    // 上下文回调（空实现）
    public void onContextReady(Context context) {
    }
    
    // 状态变化回调（空实现）
    public void onStateChanged(boolean state) {
    }
}
