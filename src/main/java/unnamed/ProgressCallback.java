package unnamed;

/**
 * Bytes sent or received so far out of the total.
 */
public interface ProgressCallback {

    void onProgress(long progress, long total);
}
