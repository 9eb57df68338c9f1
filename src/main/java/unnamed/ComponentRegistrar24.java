package unnamed;

/**
 * Generated registrar: registers the share services of the push and share area.
 */
public class ComponentRegistrar24 {

    public static void registerComponents() {
        ComponentManager.register(ShareService.class, "ShareManager", "main", Void.class,
                ShareManager.class, 0, true, false);
        ComponentManager.register(WxApiService.class, "WxApiDelegate", "main", Void.class,
                WxApiDelegate.class, 0, true, false);
        ComponentManager.register(AppEnvironment.class, "AppEnvironmentService", "main", Void.class,
                AppEnvironmentService.class, 0, true, false);
    }
}
