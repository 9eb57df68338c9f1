package unnamed;

/**
 * Gives the main window while it is shown: the top activity, else none.
 */
public class MainWindowProvider {

    public static MainWindow getWindow() {
        android.app.Activity activity = ActivityTracker.getActivity();
        return activity == null ? null : () -> activity;
    }
}
