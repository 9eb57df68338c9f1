package unnamed;

import org.java_websocket.framing.PingFrame;

/**
 * A ping frame, which the peer answers with a ResponseFrame.
 */
public class RequestFrame extends PingFrame implements Frame {
}
