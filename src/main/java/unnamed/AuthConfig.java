package unnamed;

/**
 * What the IM SDK is set up with: device, app key, platform and the IM server addresses.
 */
public class AuthConfig {
    public String deviceId;
    public String appKey;
    public String platform;
    public String serviceAddress;
    public String mediaHost;
    public String fileServerAddress;
}
