package unnamed;

/**
 * A handshake reply that accepts the handshake as it is.
 */
public class DefaultHandshakeReply implements HandshakeReply {
}
