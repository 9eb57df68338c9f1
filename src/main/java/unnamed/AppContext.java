package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The one context of a process's start: the application and its AppConfig, handed to every
 * lifecycle service in onAppCreate.
 */
public class AppContext {
    public static AppContext sInstance;

    public final Application application;
    public final AppConfig config;

    public AppContext(Application application, AppConfig config) {
        this.application = application;
        this.config = config;
        sInstance = this;
    }

    public static Application getApplication() {
        return sInstance == null ? null : sInstance.application;
    }

    public static AppContext getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return application;
    }

    public Context getAppContext() {
        return getContext();
    }

    public AppConfig getConfig() {
        return config;
    }
}
