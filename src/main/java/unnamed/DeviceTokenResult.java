package unnamed;

/**
 * A payment device token.
 */
public class DeviceTokenResult {
}
