package unnamed;

/**
 * Counts the uploads of the process and answers the config's switch and quota checks.
 */
public class SwitchChecker {
    public static int uploads;

    public static boolean isEnabled(int gatherSwitch) {
        return gatherSwitch != 0;
    }

    public static synchronized void onUploaded() {
        uploads++;
    }

    public static synchronized boolean shouldStop(int threshold) {
        return threshold > 0 && uploads >= threshold;
    }
}
