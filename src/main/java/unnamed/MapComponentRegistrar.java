/*
 * Registers three classes with ComponentManager under "MapComponent" and "main". Each uses
 * Void.class, MapComponentService.class, 800, true and false.
 */
package unnamed;

public class MapComponentRegistrar {

    public static void registerMapComponents() {
        ComponentManager.registerComponent(MapComponentProvider.class, "MapComponent",
                "main", Void.class, MapComponentService.class, 800, true, false);
        ComponentManager.registerComponent(MapViewProvider.class, "MapComponent",
                "main", Void.class, MapComponentService.class, 800, true, false);
        ComponentManager.registerComponent(AppLifecycleService.class, "MapComponent", "main",
                Void.class, MapComponentService.class, 800, true, false);
    }
}
