package unnamed;

import android.content.Context;

/**
 * The app's main window.
 */
public interface MainWindow {

    Context getContext();
}
