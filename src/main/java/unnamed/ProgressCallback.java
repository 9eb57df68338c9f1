package unnamed;

/**
 * Bytes sent or received so far out of the total; an IM file fetch also ends with the file or
 * the error.
 */
public interface ProgressCallback {

    void onProgress(long progress, long total);

    default void onSuccess(String result) {
    }

    default void onError(ApiError error) {
    }
}
