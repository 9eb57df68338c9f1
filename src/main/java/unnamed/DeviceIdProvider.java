package unnamed;

/**
 * The device ids sent with requests.
 */
public interface DeviceIdProvider {
    String getDiu();

    String getAdiu();
}
