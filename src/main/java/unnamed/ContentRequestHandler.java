package unnamed;

import android.content.Context;

/**
 * Handles the load requests whose uri it can serve, with the context it was made with.
 */
public abstract class ContentRequestHandler {
    public final Context context;

    public ContentRequestHandler(Context context) {
        this.context = context;
    }

    public abstract boolean canHandleRequest(LoadRequest request);
}
