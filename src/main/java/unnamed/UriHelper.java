package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells web URLs (http/https) from app URIs (any other scheme) and writes a web URL as a valid
 * URI string.
 */
public class UriHelper {
    public static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isAppUri(String url) {
        return !TextUtils.isEmpty(Uri.parse(url).getScheme()) && !isWebUrl(url);
    }

    /** Escapes what a URI may not hold (spaces, non-ASCII), keeping its structure. */
    public static String toUriString(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%-._~");
    }
}
