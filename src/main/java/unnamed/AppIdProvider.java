package unnamed;

/**
 * The signed-in user's ids.
 */
public interface AppIdProvider {
    String getTenantId();

    boolean isLogin();

    String getUserId();
}
