package unnamed;

/**
 * Sets up the share SDKs before a share is opened.
 */
public class ShareInitializer {
    public static void init() {
        WxApiManager.getInstance().getApi();
    }
}
