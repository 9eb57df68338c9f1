package unnamed;

/**
 * The AppContext of this process's start.
 */
public class ConfigServiceImpl implements ConfigService {

    @Override
    public AppContext getConfig() {
        return AppContext.getInstance();
    }
}
