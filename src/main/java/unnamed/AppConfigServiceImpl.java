package unnamed;

/**
 * Hands out the AppContext the start built.
 */
public class AppConfigServiceImpl implements AppConfigService {

    @Override
    public AppContext getAppConfig() {
        return AppContext.getInstance();
    }
}
