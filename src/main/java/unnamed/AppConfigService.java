package unnamed;

/**
 * The app's configuration: getAppConfig().getConfig() is the AppConfig of the start.
 */
public interface AppConfigService {

    AppContext getAppConfig();
}
