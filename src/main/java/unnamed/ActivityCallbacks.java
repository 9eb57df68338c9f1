package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

/**
 * Activity生命周期回调注册工具类
 */
public class ActivityCallbacks {
    
    /**
     * 将回调交给ActivityLifecycleDispatcher
     * 
     * @param callback 生命周期回调实例
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void addCallback(ActivityLifecycleListener callback) {
        // Adds the callback to the dispatcher. A null callback is ignored.
        if (callback != null){
            ActivityLifecycleDispatcher.getInstance().addCallback(callback);
        }
    }

    /**
     * 注册Activity生命周期回调
     * 将ActivityLifecycleDispatcher实例注册到Application中
     * 
     * @param app Application实例，用于注册生命周期回调
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void registerActivityCallbacks(Application app) {
        if (app != null) {
            // Registers the shared dispatcher, which relays events to callbacks added through it.
            // A null app is ignored.
            app.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher.getInstance());
        }
    }

}
