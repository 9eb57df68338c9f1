package unnamed;

/**
 * Gives the running program's AppContext.
 */
public interface ConfigService {

    AppContext getConfig();
}
