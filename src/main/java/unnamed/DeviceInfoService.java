package unnamed;

/**
 * Another name of DeviceIdProvider, under which DeviceIdComponent is registered.
 */
public interface DeviceInfoService extends DeviceIdProvider {
}
