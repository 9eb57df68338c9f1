/*
 * Registers PrivacySplashService as the main-process AppLifecycleService for PrivacyComponent, at
 * priority 200.
 */
package unnamed;

/**
 * 隐私组件注册
 */
public class PrivacyComponentRegistry {
    public static void registerPrivacyComponent() {
        ComponentManager.register(AppLifecycleService.class, "PrivacyComponent", "main", Void.class, PrivacySplashService.class, 200, true, false);
    }
}
