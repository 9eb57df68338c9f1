/*
 * Registers three classes with ComponentManager under the same "ApmComponent" and "main" names,
 * with identical Void and VoidComponentArgs types, the value 1300 and the same two flags, so the
 * calls differ only in the class passed.
 */
package unnamed;

public class ComponentRegistrar {

  public static void registerApmComponents() {
    ComponentManager.register(
        ApmComponentA.class,
        "ApmComponent",
        "main",
        Void.class,
        VoidComponentArgs.class,
        1300,
        true,
        false);

    ComponentManager.register(
        AppLifecycleService.class,
        "ApmComponent",
        "main",
        Void.class,
        VoidComponentArgs.class,
        1300,
        true,
        false);

    ComponentManager.register(
        Provider.class,
        "ApmComponent",
        "main",
        Void.class,
        VoidComponentArgs.class,
        1300,
        true,
        false);
  }
}
