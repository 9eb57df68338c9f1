package unnamed;

import android.net.Uri;

/**
 * A request to load content from a uri.
 */
public class LoadRequest {
    public Uri uri;
}
