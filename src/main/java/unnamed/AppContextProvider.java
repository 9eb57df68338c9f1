package unnamed;

import android.content.Context;

/**
 * The application context, set by the program's start.
 */
public class AppContextProvider {
    public static Context context;

    public static Context getAppContext() {
        return context;
    }
}
