package unnamed;

/**
 * The server's reply to an opening handshake.
 */
public interface HandshakeReply {
}
