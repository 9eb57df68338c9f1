package unnamed;

/**
 * Told when an opening ad has been loaded and shown.
 */
public interface AdListener {
    void notifyLoaded();
}
