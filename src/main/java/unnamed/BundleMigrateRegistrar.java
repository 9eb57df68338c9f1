/*
 * Registers AppLifecycleService and AppIdProvider with ComponentManager under the
 * BundleMigrateComponent name, using identical settings for both calls.
 */
package unnamed;

public class BundleMigrateRegistrar {
    public static void register() {
        ComponentManager.registerComponent(AppLifecycleService.class, "BundleMigrateComponent", "main", Void.class, ComponentConfig.class, 1400, true, false);
        ComponentManager.registerComponent(AppIdProvider.class, "BundleMigrateComponent", "main", Void.class, ComponentConfig.class, 1400, true, false);
    }
}
