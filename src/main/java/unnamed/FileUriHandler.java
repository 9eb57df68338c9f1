/*
 * Accepts only load requests whose URI scheme is exactly "file", case-sensitive; loading itself is
 * inherited.
 */
package unnamed;

import android.content.Context;

public class FileUriHandler extends ContentRequestHandler {
    public FileUriHandler(Context context) {
        super(context);
    }

    @Override
    public boolean canHandleRequest(LoadRequest request) {
        return "file".equals(request.uri.getScheme());
    }
}
