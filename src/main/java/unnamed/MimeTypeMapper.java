package unnamed;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;

/**
 * The MIME type of a file extension; unknown extensions give the generic binary type.
 */
public class MimeTypeMapper {
    public static String getMimeType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName("f." + extension);
        }
        return type == null ? "application/octet-stream" : type;
    }
}
