/*
 * Static debug logging that tags each message with the caller's simple class name. It prints
 * through android.util.Log only when enabled is set and Log.isLoggable agrees.
 */
package unnamed;

import android.util.Log;

public class Logger {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static String tagFromElement(StackTraceElement ste) {
        final String className = ste.getClassName();
        String tag = className.substring(className.lastIndexOf(".") + 1);
        // Tags are capped at 23 characters: a 26-character class name keeps its first 20
        // characters and gains "...", giving exactly 23.
        if (tag.length() > 23) tag = tag.substring(0, 20) + "...";
        return tag;
    }

    public static StackTraceElement getCallerElement() {
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        // Index 4 is the caller of debug only when this method is reached through debug; calling
        // it from another depth returns a different frame.
        int callerIndex = 4;
        return stackTraces[callerIndex];
    }

    public static void printLog(int priority, String tag, Object msg, Throwable throwable) {
        if (!enabled) return;
        if (priority < Log.VERBOSE) return;
        try {
            if (!Log.isLoggable(tag, priority)) return;
            String printMsg;
            if (throwable == null) {
                // With no separate throwable, a Throwable passed as msg still gets its stack trace
                // appended.
                if (msg instanceof Throwable) {
                    printMsg = msg + "\n" + Log.getStackTraceString((Throwable) msg);
                } else {
                    printMsg = String.valueOf(msg);
                }
            } else {
                printMsg = msg + "\n" + Log.getStackTraceString(throwable);
            }
            Log.println(priority, tag, printMsg);
        } catch (Throwable t) {
            ErrorReporter2.report(t);
        }
    }

    public static void debug(Object msg) {
        if (!enabled) return;
        final StackTraceElement callerElement = getCallerElement();
        final String tag = tagFromElement(callerElement);
        printLog(Log.DEBUG, tag, msg, null);
    }
}
