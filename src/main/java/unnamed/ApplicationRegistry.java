package unnamed;

import android.app.Application;

/**
 * Keeps the process's application.
 */
public class ApplicationRegistry {
    public static final ApplicationRegistry INSTANCE = new ApplicationRegistry();
    public Application application;

    public static ApplicationRegistry getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
