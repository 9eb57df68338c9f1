/*
 * Registers PayService and AppLifecycleService with ComponentManager, both backed by
 * PayServiceFacade under the PayServiceComponent name with identical settings.
 */
package unnamed;

public class PayServiceRegistrar {
    public static void register() {
        ComponentManager.registerComponent(PayService.class, "PayServiceComponent", "main", Void.class, PayServiceFacade.class, 3600, true, false);
        ComponentManager.registerComponent(AppLifecycleService.class, "PayServiceComponent", "main", Void.class, PayServiceFacade.class, 3600, true, false);
    }
}
