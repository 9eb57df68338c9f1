package unnamed;

/**
 * The map component as the other modules see it.
 */
public interface MapComponentProvider {
}
