/*
 * Registers MainComponent and then AppLifecycleService with ComponentManager. Both get the same
 * name string, group string, Void type, AdvertisedComponent class, number 2100 and flag pair, and
 * nothing is registered until registerComponents is called.
 */
package unnamed;

public class ComponentRegistrar3 {
    public static void registerComponents() {

        ComponentManager.register(
                MainComponent.class,
                "AdvertisedComponent",
                "main",
                Void.class,
                AdvertisedComponent.class,
                2100,
                true,
                false);

        ComponentManager.register(
                AppLifecycleService.class,
                "AdvertisedComponent",
                "main",
                Void.class,
                AdvertisedComponent.class,
                2100,
                true,
                false);
    }
}
