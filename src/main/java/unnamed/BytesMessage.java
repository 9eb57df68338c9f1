package unnamed;

/**
 * The content of a data message: raw bytes and the sub type that tells what they are.
 */
public class BytesMessage {
    public byte[] data;
    public int subType;

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
