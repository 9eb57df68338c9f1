package unnamed;

/**
 * Switches of the network stack that the cloud config ("nativeDepend") sets.
 */
public class NetworkConfig {
    public static boolean debugLogging;
    public static int maxStackDepth = 10;
    public static boolean brEncodingEnable;
    public static int uploadExceptionMaxCount = 20;
}
