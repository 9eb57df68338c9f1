package unnamed;

/**
 * Another name of DeviceIdProvider, under which the first commit registers DeviceIdComponent.
 */
public interface DeviceInfoService extends DeviceIdProvider {
}
