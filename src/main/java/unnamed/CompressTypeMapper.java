package unnamed;

/**
 * Maps the module's compress type to the SDK's: 0 sends the original image, anything else (or
 * none given) a compressed one.
 */
public class CompressTypeMapper {
    public static final int ORIGINAL = 0;
    public static final int COMPRESSED = 1;

    public static int toCompressType(int type) {
        return type == ORIGINAL ? ORIGINAL : COMPRESSED;
    }
}
