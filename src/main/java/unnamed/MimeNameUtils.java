package unnamed;

import java.util.Locale;

/**
 * File name helpers.
 */
public class MimeNameUtils {
    /** The lower-case extension of a file name without the dot, or "" when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        return dot > slash && dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }
}
