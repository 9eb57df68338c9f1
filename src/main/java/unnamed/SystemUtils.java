package unnamed;

/**
 * Ids of the running app: the secondary id is the IM user's id, "" when logged out.
 */
public class SystemUtils {

    public static String getSecondaryId() {
        return AccountManager.getInstance().getUid();
    }
}
