package unnamed;

/**
 * Another name of BundleCallback.
 */
public interface ResultCallback3 extends BundleCallback {
}
