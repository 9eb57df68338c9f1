package unnamed;

/**
 * 人脸组件注册
 */
public class FaceComponentRegistry {

    public static void registerFaceComponents() {
        // Both registrations share the key, the "main" process, the implementation class
        // FaceVerifyService, priority 3200 and flags. Only the service interface differs.
        ComponentManager.register(FaceVerifier.class,"MegviiFaceComponent", "main", Void.class,FaceVerifyService.class,3200,true,false);

        ComponentManager.register(AppLifecycleService.class,"MegviiFaceComponent", "main", Void.class,FaceVerifyService.class,3200,true,false);
    }
}
