package unnamed;

/**
 * Generated registrar: registers annotated services of the push and share area.
 */
public class ComponentRegistrar23 {

    public static void registerComponents() {
        ComponentManager.register(CryptoCodec.class, "CryptoServiceImpl", "main", Void.class,
                CryptoServiceImpl.class, 1700, true, false);
        ComponentManager.register(AppLifecycleService.class, "CryptoServiceImpl", "main", Void.class,
                CryptoServiceImpl.class, 1700, true, false);
        ComponentManager.register(FeatureSwitch.class, "PushComponent", "main", Void.class,
                PushComponent.class, 1800, true, false);
        ComponentManager.register(AppLifecycleService.class, "PushComponent", "main", Void.class,
                PushComponent.class, 1800, true, false);
    }
}
