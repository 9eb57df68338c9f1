package unnamed;

/**
 * The MIME filter for a file type a page asks to pick ("pdf", "png", ...); MimeTypeMapper holds the
 * mapping.
 */
public class FileTypeMimeMapper {
    public static String toMimeType(String fileType) {
        return MimeTypeMapper.getMimeType(MimeNameUtils.getExtension("." + fileType));
    }
}
