package unnamed;

/**
 * Generated registrar: registers annotated services of the start area.
 */
public class ComponentRegistrar4 {

    public static void registerComponents() {
        ComponentManager.register(CacheDirProvider.class, "SdCacheService", "main", Void.class,
                SdCacheService.class, 400, true, false);
        ComponentManager.register(AppLifecycleService.class, "SdCacheService", "main", Void.class,
                SdCacheService.class, 400, true, false);
    }
}
