package unnamed;

/**
 * Generated registrar: registers annotated services of the net area.
 */
public class ComponentRegistrar11 {

    /** The services the network code looks up that nothing else registers. */
    public static void registerComponents() {
        ComponentManager.register(HttpService.class, "AjxNetworkService", "main",
                Void.class, AjxNetworkService.class, 1100, true, false);
        ComponentManager.register(ApiConfigProvider.class, "MultiCloudServiceImpl", "main",
                Void.class, MultiCloudServiceImpl.class, 900, true, false);
        ComponentManager.register(AppConfigService.class, "AppConfigServiceImpl", "main",
                Void.class, AppConfigServiceImpl.class, 1100, true, false);
        ComponentManager.register(SdkProvider.class, "SdkProviderImpl", "main",
                Void.class, SdkProviderImpl.class, 1100, true, false);
        ComponentManager.register(DeviceIdProvider.class, "DeviceIdComponent", "main",
                Void.class, DeviceIdComponent.class, 1000, true, false);
        ComponentManager.register(SettingsProvider.class, "SettingsProviderImpl", "main",
                Void.class, SettingsProviderImpl.class, 1100, true, false);
        ComponentManager.register(AnalyticsLogger.class, "AnalyticsLoggerImpl", "main",
                Void.class, AnalyticsLoggerImpl.class, 1100, true, false);
        ComponentManager.register(ToastService.class, "ToastServiceImpl", "main",
                Void.class, ToastServiceImpl.class, 1100, true, false);
        ComponentManager.register(EventLogger.class, "EventLoggerImpl", "main",
                Void.class, EventLoggerImpl.class, 1100, true, false);
    }
}
