package unnamed;

/**
 * The device's identifiers.
 */
public interface DeviceInfoService {
    String getDiu();
}
