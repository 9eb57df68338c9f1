package unnamed;

/**
 * HttpService's name of BundleCallback, whose callers name the method onResponse.
 */
public interface TransferCallback extends INetCallback {
}
