package unnamed;

/**
 * The services' configuration.
 */
public interface ServiceConfig {
}
