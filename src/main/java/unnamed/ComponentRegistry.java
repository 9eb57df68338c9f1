package unnamed;

/**
 * The registrars' second name for ComponentManager.register.
 */
public class ComponentRegistry {

    public static void register(Class<?> serviceClass, String key, String process, Class<?> processServiceClass,
            Class<?> implClass, int priority, boolean singleton, boolean multiProcess) {
        ComponentManager.register(serviceClass, key, process, processServiceClass, implClass, priority, singleton,
                multiProcess);
    }
}
