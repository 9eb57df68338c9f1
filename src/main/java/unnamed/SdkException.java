/*
 * Checked exception that only passes a message to Exception.
 */
package unnamed;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
