package unnamed;

/**
 * A reply a RequestListener2 supplies in place of the network's.
 */
public interface ListenerResponse {
}
