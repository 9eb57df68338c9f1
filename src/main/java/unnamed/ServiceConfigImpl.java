package unnamed;

/**
 * The app's ServiceConfig.
 */
public class ServiceConfigImpl implements ServiceConfig {
}
