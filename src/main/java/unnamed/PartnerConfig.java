package unnamed;

/**
 * The driver's place and login state CRO needs before it starts.
 */
public interface PartnerConfig {

    String getCityCode();

    String getAdCode();

    boolean isLoggedIn();
}
