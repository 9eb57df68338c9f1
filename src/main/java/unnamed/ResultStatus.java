package unnamed;

/**
 * Whether a request succeeded, as HurlNetworkImpl judges it from the status code.
 */
public enum ResultStatus {
    SUCCESS, FAILURE;

    /** Not Modified: the cached copy is still good, so it counts as success. */
    public static final int EXTRA_SUCCESS_CODE = 304;
}
