package unnamed;

/**
 * Turns a media URL into one an image loader can fetch: a scheme-less "//host/..." gets https.
 */
public class MediaUrlHelper {

    public static String wrapUrl(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }
}
