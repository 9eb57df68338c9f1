package unnamed;

/**
 * The protocol draft a handshake is made with.
 */
public interface HandshakeProtocol {
}
