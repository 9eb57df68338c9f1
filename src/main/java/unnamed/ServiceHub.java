package unnamed;

import android.app.Application;

/**
 * Holds the application for the SDK services.
 */
public class ServiceHub {
    public static final ServiceHub INSTANCE = new ServiceHub();
    public Application application;

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
