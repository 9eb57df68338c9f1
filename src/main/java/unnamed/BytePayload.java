package unnamed;

/**
 * Holds a byte array.
 */
public class BytePayload {
    public final byte[] data;

    public BytePayload(byte[] data) {
        this.data = data;
    }
}
