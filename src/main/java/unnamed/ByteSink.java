/*
 * Accepts writes of a byte buffer together with a length.
 */
package unnamed;

public interface ByteSink {
    void write(byte[] buffer, int length);
}
