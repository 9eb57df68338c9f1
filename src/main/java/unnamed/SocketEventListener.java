package unnamed;

/**
 * Events of a WebSocket connection: the handshake stages and incoming control frames.
 */
public interface SocketEventListener {

    HandshakeReply onHandshakeReceived(WebSocketCallback webSocketCallback, HandshakeProtocol protocol, Handshake hands)
            throws HandshakeException;

    void onHandshakeSent(WebSocketCallback webSocketCallback, Handshake hands) throws HandshakeException;

    void onHandshakeResponse(WebSocketCallback webSocketCallback, Handshake hands, HandshakeData handshakedata)
            throws HandshakeException;

    void onResponseFrame(WebSocketCallback webSocketCallback, Frame inputFrame);

    void onRequestFrame(WebSocketCallback webSocketCallback, Frame inputFrame);
}
