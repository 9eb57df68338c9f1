package unnamed;

import android.content.Context;

/**
 * The app's name, SDK key, base URL and SD-card folder, from the AppConfig.
 */
public class ApiKeyProvider {

    /** The values are read from the AppConfig on each call; nothing to prepare. */
    public static void init() {
    }

    public static String value(String key) {
        AppContext context = AppContext.getInstance();
        return context == null ? null : context.getConfig().getString(key);
    }

    public static String getApiKey() {
        return value("apiKey");
    }

    public static String getBaseUrl() {
        return value("baseUrl");
    }

    public static String getSdCardDir() {
        return value("sdRoot");
    }

    public static String getAppName() {
        Context context = AppContextProvider.getAppContext();
        return context.getString(context.getApplicationInfo().labelRes);
    }
}
