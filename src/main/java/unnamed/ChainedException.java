/*
 * Checked exception that keeps a message together with its underlying cause.
 */
package unnamed;

public class ChainedException extends Exception {

    public ChainedException(String s, Throwable cause) {
        super(s, cause);
    }
}
