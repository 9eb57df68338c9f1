package unnamed;

/**
 * The app's identity: user, tenant and the keys its requests are signed with.
 */
public interface AppIdProvider {
    boolean isLogin();

    String getUserId();

    String getEid();

    String getTenantId();

    String getSignKey();

    String getSignSuffix();

    default String getAppId() {
        return getTenantId();
    }
}
