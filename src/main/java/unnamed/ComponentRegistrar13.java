package unnamed;

/**
 * Generated registrar: registers the services the im area looks up that nothing else registers.
 */
public class ComponentRegistrar13 {

    public static void registerComponents() {
        ComponentManager.register(AppSettings.class, "AppSettings", "main", Void.class, AppSettings.class, 100, true,
                false);
        ComponentManager.register(AnalyticsService.class, "AnalyticsService", "main", Void.class,
                AnalyticsService.class, 100, true, false);
    }
}
