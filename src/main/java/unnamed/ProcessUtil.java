package unnamed;

import android.os.Process;

/**
 * Process checks for the start-up.
 */
public class ProcessUtil {
    /** An isolated process has no access to the app's data, so the SDKs are not set up there. */
    public static boolean isRestrictedProcess() {
        return Process.isIsolated();
    }
}
