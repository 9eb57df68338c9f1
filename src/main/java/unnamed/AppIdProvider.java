package unnamed;

/**
 * The app's identity: package, user and tenant; getEid is the eid sent with every request.
 */
public interface AppIdProvider {

    String getEid();
}
