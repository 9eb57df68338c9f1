package unnamed;

import org.java_websocket.framing.Framedata;

/**
 * A WebSocket frame.
 */
public interface Frame extends Framedata {
}
