package unnamed;

/**
 * One static array shared by all readers; a write to it is seen everywhere.
 */
public class EncodedBytes {

    // 8-byte key; placeholder value
    public static final byte[] bytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
}
