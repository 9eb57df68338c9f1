/*
 * Wraps a byte array as a BytePayload and gives each holder its own new HolderState.
 */
package unnamed;

public class ByteArrayHolder extends BytePayload {
    public ByteArrayHolder(byte[] data) {
        super(data);
    }

    public HolderState state = new HolderState();
}
