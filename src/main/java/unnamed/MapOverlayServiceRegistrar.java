/*
 * Registers MapOverlayServiceImpl with ComponentManager twice, once for OverlayClickHandler and
 * once for AppLifecycleService, with all other arguments identical.
 */
package unnamed;

public class MapOverlayServiceRegistrar {
    public static void registerMapOverlayServices() {
        ComponentManager.registerService(
                OverlayClickHandler.class, "MapOverlayServiceImpl", "main",
                Void.class, MapOverlayServiceImpl.class, 2800, true, false);

        ComponentManager.registerService(
                AppLifecycleService.class, "MapOverlayServiceImpl", "main",
                Void.class, MapOverlayServiceImpl.class, 2800, true, false);
    }
}
