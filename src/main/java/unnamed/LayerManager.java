package unnamed;

/**
 * Manages the layers of views shown over an activity.
 */
public interface LayerManager {
}
