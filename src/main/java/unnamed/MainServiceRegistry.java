package unnamed;

/**
 * Generated registrar: registers annotated services of the start area.
 */
public class MainServiceRegistry {

    public static void register() {
        ComponentManager.register(MapSettings.class, "MapSettingsService", "main", Void.class,
                MapSettingsService.class, 0, true, false);
    }
}
