package unnamed;

/**
 * Whether an opening ad is up in this launch.
 */
public class AdStateFlags {
    public static boolean adFlag;

    public static void setAdFlag(boolean value) {
        adFlag = value;
    }
}
