package unnamed;

/**
 * The SDKs' global switches set at start-up.
 */
public class AppConfig2 {
    public static boolean openFlag;
    public static String uuid;
    public static boolean debugEnabled;

    public static void setOpenFlag(boolean openFlag) {
        AppConfig2.openFlag = openFlag;
    }

    public static void setUuid(String uuid) {
        AppConfig2.uuid = uuid;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        AppConfig2.debugEnabled = debugEnabled;
    }
}
