package unnamed;

/**
 * ProgressRequestBody's name of ProgressCallback.
 */
public interface ProgressListener extends ProgressCallback {
}
