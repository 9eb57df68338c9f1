package unnamed;

/**
 * A handshake that cannot be accepted.
 */
public class HandshakeException extends Exception {

    public HandshakeException(String message) {
        super(message);
    }
}
