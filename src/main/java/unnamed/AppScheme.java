package unnamed;

/**
 * The URL scheme the app's own pages are opened with.
 */
public class AppScheme {
    public static final String SCHEME = "valdevia";

    public static String getScheme() {
        return SCHEME;
    }
}
