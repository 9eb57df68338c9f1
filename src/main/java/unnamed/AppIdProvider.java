package unnamed;

/**
 * The app's ids: the eid sent with every request.
 */
public interface AppIdProvider {

    String getEid();
}
