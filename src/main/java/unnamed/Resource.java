package unnamed;

/**
 * A decoded image held by the image pipeline, with its size in bytes.
 */
public interface Resource<Z> {

    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
