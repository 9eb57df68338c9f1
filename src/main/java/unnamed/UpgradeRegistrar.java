/*
 * Registers UpgradeServiceImpl and AppLifecycleService with ComponentManager under the same
 * component name, group, request type, number and flags.
 */
package unnamed;

public class UpgradeRegistrar {

    public static void registerComponents(){
        ComponentManager.register(
                UpgradeServiceImpl.class,
                "UpgradeServiceImpl",
                "main",
                Void.class,
                UpgradeRequest.class,
                3700,
                true,
                false);

        // Identical to the call above apart from the class.
        ComponentManager.register(
                AppLifecycleService.class,
                "UpgradeServiceImpl",
                "main",
                Void.class,
                UpgradeRequest.class,
                3700,
                true,
                false);
    }
}
