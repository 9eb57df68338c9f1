package unnamed;

/**
 * The device's ids.
 */
public interface DeviceIdProvider {
    String getMac();
}
