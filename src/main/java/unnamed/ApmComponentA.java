package unnamed;

/**
 * The app performance monitor.
 */
public interface ApmComponentA {
}
