package unnamed;

/**
 * Told when an image task ends in an error or a failure.
 */
public interface ImageListener {

    void onError(ImageLoadTask task);

    void onFailure(ImageLoadTask task);
}
