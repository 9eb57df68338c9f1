package unnamed;

/**
 * Upload progress of a ProgressRequestBody: the body's total bytes and the bytes written so far.
 */
public interface ProgressListener {

    void onProgress(long total, long written);
}
