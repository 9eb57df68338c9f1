package unnamed;

import java.io.Closeable;

/**
 * Closes streams without letting a close failure escape.
 */
public class StreamUtils {

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
