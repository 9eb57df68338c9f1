package unnamed;

/**
 * The platform the app runs on: its start's AppContext.
 */
public interface PlatformService {
    AppContext getHost();
}
