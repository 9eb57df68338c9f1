package unnamed;

import android.app.Application;

/**
 * Hands the application to the SDKs that need it.
 */
public class SdkInitializer {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
