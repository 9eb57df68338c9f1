package unnamed;

/**
 * Whether the user agreed to the service protocol.
 */
public class ProtocolManager {
    public static boolean agreed;

    public static void setAgreed() {
        agreed = true;
    }

    public static boolean isAgreed() {
        return agreed;
    }
}
