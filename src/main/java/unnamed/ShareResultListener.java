package unnamed;

/**
 * The answer of a share: the platform's error code and message.
 */
public interface ShareResultListener {
    void onResult(int errCode, String errMsg);
}
