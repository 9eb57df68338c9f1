/*
 * Parses a response as its body bytes, returned by readBodyBytes.
 */
package unnamed;

public class ByteArrayResultTask extends BaseResponse<byte[]> {
    @Override
    public byte[] parse() {
        return readBodyBytes();
    }
}
