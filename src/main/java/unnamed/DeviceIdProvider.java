package unnamed;

/**
 * The device ids sent with requests: diu, adiu, the diu header value and the MAC address.
 */
public interface DeviceIdProvider {

    String getDiuInfo();

    String getDiu();

    String getAdiu();

    String getMac();
}
