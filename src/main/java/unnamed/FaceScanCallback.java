package unnamed;

/**
 * The answer of a face scan: the face frame found, or a failure.
 */
public interface FaceScanCallback {
    void onResult(FrameResult frame);

    void onError(int code, String message);
}
