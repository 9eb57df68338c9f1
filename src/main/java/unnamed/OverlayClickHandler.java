package unnamed;

/**
 * Handles a click on a map overlay item.
 */
public interface OverlayClickHandler {
}
