package unnamed;

import org.java_websocket.handshake.ServerHandshake;

/**
 * The server's answer to the opening handshake.
 */
public class HandshakeData {
    public final ServerHandshake handshake;

    public HandshakeData(ServerHandshake handshake) {
        this.handshake = handshake;
    }
}
