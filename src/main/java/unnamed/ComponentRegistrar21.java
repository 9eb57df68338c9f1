package unnamed;

/**
 * Generated registrar: registers annotated services of the face area.
 */
public class ComponentRegistrar21 {

    public static void registerComponents() {
        ComponentManager.register(AppSettingsService.class, "AppSettingsServiceImpl", "main", Void.class,
                AppSettingsServiceImpl.class, 0, true, false);
    }
}
