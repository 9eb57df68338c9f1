package unnamed;

/**
 * 人脸组件注册
 */
public class FaceComponentRegistry {

    public static void registerFaceComponents() {
        Class<?> impl = FaceVerifier.class;
        // Both registrations share the name, "main", value 3200 and flags. Only the implementation
        // class differs.
        ComponentManager.register(impl,"MegviiFaceComponent", "main", Void.class,FaceVerifyService.class,3200,true,false);

        Class<?> impl2 = AppLifecycleService.class;
        ComponentManager.register(impl2,"MegviiFaceComponent", "main", Void.class,FaceVerifyService.class,3200,true,false);
    }
}
