package unnamed;

/**
 * An opening handshake of a WebSocket connection.
 */
public interface Handshake {
}
