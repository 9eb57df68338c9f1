package unnamed;

import org.java_websocket.framing.PongFrame;

/**
 * The pong answering a ping, carrying the ping's payload.
 */
public class ResponseFrame extends PongFrame implements Frame {

    public ResponseFrame(RequestFrame ping) {
        super(ping);
    }
}
