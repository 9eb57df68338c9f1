package unnamed;

/**
 * The map component of the main view.
 */
public interface MapComponentProvider {
}
