package unnamed;

/**
 * HttpService's name of NetworkChangeListener.
 */
public interface NetworkObserver extends NetworkListener {
}
