package unnamed;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Map;

/**
 * A WebSocket client (Java-WebSocket) that opens with HandshakeData and keeps the connection
 * alive with pings every keep-alive interval.
 */
public abstract class BaseWebSocketClient extends WebSocketClient {

    public BaseWebSocketClient(URI serverUri, Map<String, String> headers) {
        super(serverUri, headers);
    }

    public abstract void onOpen(HandshakeData handshake);

    @Override
    public void onOpen(ServerHandshake handshake) {
        onOpen(new HandshakeData(handshake));
    }

    public void setKeepAliveInterval(int seconds) {
        setConnectionLostTimeout(seconds);
    }
}
