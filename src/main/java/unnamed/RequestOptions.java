package unnamed;

/**
 * The options of an image request: the size it is decoded to.
 */
public class RequestOptions {
    public int targetWidth;
    public int targetHeight;

    public void reset() {
        targetWidth = 0;
        targetHeight = 0;
    }

    /** Throws IllegalStateException for a negative size. */
    public void validate() {
        if (targetWidth < 0 || targetHeight < 0) {
            throw new IllegalStateException("negative target size");
        }
    }
}
