package unnamed;

/**
 * Generated registrar: registers the start area's services that the code looks up.
 */
public class ComponentRegistrar5 {

    public static void registerComponents() {
        ComponentManager.register(KeyValueStore.class, "KeyValueStoreImpl", "main", Void.class,
                KeyValueStoreImpl.class, 0, true, false);
        ComponentManager.register(AjxSettings.class, "AjxSettingsStore", "main", Void.class,
                AjxSettingsStore.class, 0, true, false);
        ComponentManager.register(PlatformService.class, "PlatformServiceImpl", "main", Void.class,
                PlatformServiceImpl.class, 0, true, false);
    }
}
