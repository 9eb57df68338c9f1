/*
 * Registers two classes with ComponentManager under "MediaStoreService" and "main". Each uses
 * Void.class, FilePickerService.class, 4000, true and false.
 */
package unnamed;

public class MediaStoreServiceRegistrar {

    public static void registerMediaStoreService() {
        ComponentManager.registerComponent(ActivityPickerApi.class, "MediaStoreService", "main",
                Void.class, FilePickerService.class, 4000, true, false);
        ComponentManager.registerComponent(AppLifecycleService.class, "MediaStoreService", "main",
                Void.class, FilePickerService.class, 4000, true, false);
    }
}
