package unnamed;

import android.app.Application;

/**
 * Sets the application-wide context holders.
 */
public class ApplicationSetup {
    public static void init(Application application) {
        AppContextProvider.context = application;
    }
}
