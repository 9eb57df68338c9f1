package unnamed;

/**
 * Generated registrar: registers annotated services of the image area.
 */
public class ComponentRegistrar25 {

    public static void registerComponents() {
        ComponentManager.register(ConfigService.class, "ConfigServiceImpl", "main", Void.class,
                ConfigServiceImpl.class, 0, true, false);
        ComponentManager.register(IPaasLoggingService.class, "PaasLoggingService", "main", Void.class,
                PaasLoggingService.class, 0, true, false);
        ComponentManager.register(JsErrorHandler.class, "JsErrorLog", "main", Void.class,
                JsErrorLog.class, 0, true, false);
    }
}
