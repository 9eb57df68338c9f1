package unnamed;

/**
 * A message received on a WebSocket connection.
 */
public interface WebSocketMessage {
}
