/*
 * Static logging front that forwards formatted messages and throwables to a pluggable Logger, and
 * drops every call while no Logger is set. The loggable flag is only stored and reported by
 * isLoggable; none of the forwarding methods checks it.
 */
package unnamed;

import androidx.annotation.Nullable;

public class Logs {

    public interface Logger {
        void verbose(String format, Object... arguments);

        void debug(String format, Object... arguments);

        void info(String format, Object... arguments);

        void warning(String format, Object... arguments);

        void error(Throwable throwable);

    }

    /**
     * Null means logging is off; assign an implementation to enable output.
     */
    @Nullable
    public static Logger logger;
    public static boolean loggable;

    public static boolean isLoggable() {
        return loggable;
    }

    // ==============//
    // ADAPTER CALLS //
    // ==============//

    public static void verbose(String format, Object... arguments) {
        // Reading the field once into a local means a reset to null between the check and the call
        // cannot cause a NullPointerException.
        Logger current = logger;
        if (current != null)
            current.verbose(format, arguments);
    }

    public static void warning(String format, Object... arguments) {
        Logger current = logger;
        if (current != null)
            current.warning(format, arguments);
    }

    public static void info(String format, Object... arguments) {
        Logger current = logger;
        if (current != null)
            current.info(format, arguments);
    }

    public static void debug(String format, Object... arguments) {
        Logger current = logger;
        if (current != null)
            current.debug(format, arguments);
    }

    public static void error(Throwable throwable) {
        Logger current = logger;
        if (current != null)
            current.error(throwable);
    }
}
