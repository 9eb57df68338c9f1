package unnamed;

/**
 * The platform is the process's AppContext.
 */
public class PlatformServiceImpl implements PlatformService {
    @Override
    public AppContext getHost() {
        return AppContext.getInstance();
    }
}
