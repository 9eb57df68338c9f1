/*
 * Second stage of a share-location request: given an ApiClient, it passes the stored group info
 * and extension map to shareLocation. ExtensionValueCallback then reports the result through the
 * ShareLocationTask's callback.
 */
package unnamed;

import java.util.HashMap;

public class ExtensionReadyCallback implements ImOperation {
    public final ShareLocationTask task;
    public final GroupInfo groupInfo;
    public final HashMap extension;

    public ExtensionReadyCallback(ShareLocationTask task, GroupInfo groupInfo, HashMap extension) {
        this.task = task;
        this.groupInfo = groupInfo;
        this.extension = extension;
    }

    @Override
    public void execute(ApiClient client) {
        client.shareLocation(this.groupInfo, this.extension, new ExtensionValueCallback(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remote, this.task.callback, error);
    }
}
