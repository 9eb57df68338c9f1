package unnamed;

public class ByteArrayResultTask extends BaseResponse<byte[]> {
    @Override
    public byte[] getResultBytes() {
        // Returns the body bytes as read, with no decoding here.
        return readBodyBytes();
    }
}
