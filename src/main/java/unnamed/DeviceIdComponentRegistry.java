/*
 * Registers the device id component under both the device info and lifecycle interfaces, passing
 * the same name, process and flags to each call.
 */
package unnamed;

public class DeviceIdComponentRegistry {

    public static void registerDeviceId(){
        ComponentRegistry.register(DeviceInfoService.class, "DeviceIdComponent", "main", Void.class, DeviceIdComponent.class,
                1000, true, false);
        ComponentRegistry.register(AppLifecycleService.class, "DeviceIdComponent", "main", Void.class, DeviceIdComponent.class,
                1000, true, false);
    }


}
