// Working replacement for the utility library's IOUtil (only the member the code calls).
package com.autonavi.utils.io;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public class IOUtil {

    /** Closes it, if any, ignoring a failure to close. */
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
