package unnamed;

/**
 * The driver's city, login and current order for the security SDK.
 */
public interface UserInfoProvider {

    String getCityCode();

    boolean isLoggedIn();

    String getOrderId();

    int getOrderState();
}
