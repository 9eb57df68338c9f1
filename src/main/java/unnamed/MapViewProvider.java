package unnamed;

/**
 * Gives the holder of the main map view.
 */
public interface MapViewProvider {
}
