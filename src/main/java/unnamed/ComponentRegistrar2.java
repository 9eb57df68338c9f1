/*
 * Registers two classes with ComponentManager under one component name; apart from the class,
 * every argument of the two calls is the same.
 */
package unnamed;

public class ComponentRegistrar2 {

    public static void registerComponents(){
        ComponentManager.register(
                AppLifecycleService.class,
                "TencentFaceComponent",
                "main",
                Void.class,
                FaceRequest.class,
                3100,
                true,
                false);
        // Same arguments as the call above except the class, so both classes share one name.
        ComponentManager.register(
                TencentFaceServiceImpl.class,
                "TencentFaceComponent",
                "main",
                Void.class,
                FaceRequest.class,
                3100,
                true,
                false);
    }
}
