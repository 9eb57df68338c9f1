/*
 * A final IllegalStateException subclass that carries only a message; it is unchecked, so callers
 * need not declare it.
 */
package unnamed;

public final class InvalidStateException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public InvalidStateException(String message) {
        super(message);
    }


}
