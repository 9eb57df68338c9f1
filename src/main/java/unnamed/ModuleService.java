package unnamed;

/**
 * Gives the app's modules.
 */
public interface ModuleService {
}
