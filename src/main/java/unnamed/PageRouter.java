package unnamed;

import android.net.Uri;

/**
 * Opens pages from a page: hands a request for a page address to the page that asks.
 */
public class PageRouter {

    /** The address of the page to open. */
    public static class Request {
        public final Uri uri;

        public Request(Uri uri) {
            this.uri = uri;
        }
    }

    public void launch(int requestCode, Request request, PageContext context) {
        context.startPageForResult(request, requestCode);
    }
}
