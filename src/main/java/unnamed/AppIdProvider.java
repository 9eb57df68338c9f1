package unnamed;

/**
 * The app's identity: package, user and tenant.
 */
public interface AppIdProvider {
}
