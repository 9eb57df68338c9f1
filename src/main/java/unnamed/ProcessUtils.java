package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Names the process the caller runs in. Under one JVM (Robolectric) a remote process's work runs
 * inside {@link #runAs}, which sets the name for the calling thread.
 */
public class ProcessUtils {
    public static final ThreadLocal<String> CURRENT = new ThreadLocal<>();

    public static String getCurrentProcessName() {
        String name = CURRENT.get();
        return name != null ? name : Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(getCurrentProcessName());
    }

    /** The registry's name for the current process: "main" or the part after ':'. */
    public static String getRouteGroup(Context context) {
        if (isMainProcess(context)) {
            return "main";
        }
        String name = getCurrentProcessName();
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    /** Runs work as the named process would: lookups in it see that process's services. */
    public static <T> T runAs(String processName, java.util.concurrent.Callable<T> work) throws Exception {
        String previous = CURRENT.get();
        CURRENT.set(processName);
        try {
            return work.call();
        } finally {
            CURRENT.set(previous);
        }
    }
}
