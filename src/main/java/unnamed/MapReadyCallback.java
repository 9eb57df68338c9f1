/*
 * Second stage of the local-extension request: with an ApiClient, it calls getMessageContent with
 * the task's message id and parsed extension map. SuccessReplyCallback reports the outcome, and
 * this operation's own errors go to reportFailure.
 */
package unnamed;

import java.util.HashMap;

public class MapReadyCallback implements ImOperation {
    public final LocalExtensionTask task;
    public final HashMap extension;

    public MapReadyCallback(LocalExtensionTask task, HashMap extension) {
        this.task = task;
        this.extension = extension;
    }

    @Override
    public void execute(ApiClient client) {
        client.getMessageContent(this.task.messageId, extension, new SuccessReplyCallback(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.remoteService, this.task.callback, error);
    }
}
