package unnamed;

/**
 * The running program's AppContext, for code that looks it up as a service.
 */
public interface AppEnvironment {
    /** The environment of this process's start. */
    AppEnvironment INSTANCE = AppContext::getInstance;

    AppContext getEnvironment();

    default AppContext getHost() {
        return getEnvironment();
    }

    /** The AJX base bundle's name from the app's config. */
    default String getBaseBundleName() {
        return getEnvironment().getConfig().getString("baseBundleName");
    }
}
