package unnamed;

import java.io.IOException;

/**
 * Loads image content from resources.
 */
public class ResourceLoader {

    /** A resource that could not be loaded. */
    public static class ResourceException extends IOException {
        public ResourceException(String message) {
            super(message);
        }
    }
}
