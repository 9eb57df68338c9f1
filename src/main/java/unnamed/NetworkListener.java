package unnamed;

/**
 * NetworkClient's name of NetworkChangeListener.
 */
public interface NetworkListener extends NetworkChangeListener {
}
