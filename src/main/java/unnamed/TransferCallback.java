package unnamed;

/**
 * HttpService's name of BundleCallback.
 */
public interface TransferCallback extends BundleCallback {
}
