package unnamed;

/**
 * Hears of the changes of a layer a view is shown on.
 */
public interface LayerListener {
}
