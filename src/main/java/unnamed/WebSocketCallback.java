/*
 * Receives WebSocket messages and sends frames, and defines enums for the connection's ready state
 * and the endpoint role.
 */
package unnamed;

public interface WebSocketCallback {
    void onMessage(WebSocketMessage message);

    void sendFrame(Frame frame);

    public static enum ReadyState {
        NOT_YET_CONNECTED,
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED;

        private ReadyState() {
        }
    }

    public static enum Role {
        CLIENT,
        SERVER;

        private Role() {
        }
    }
}
