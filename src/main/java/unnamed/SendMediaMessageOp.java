/*
 * Final stage of sending media. With an ApiClient, it sends the MediaInfo and extension map that
 * SendMediaTask built, and ExtensionResultHandler reports the resulting ConversationInfo. Errors
 * go to reportFailure.
 */
package unnamed;

import java.util.HashMap;

public class SendMediaMessageOp implements ImOperation {

    /**
     * Raw HashMap taken from ExtensionParser.parseExtension in SendMediaTask.
     */
    public final HashMap extension;
    public final MediaInfo mediaInfo;
    public final SendMediaTask task;

    public SendMediaMessageOp(SendMediaTask task, MediaInfo mediaInfo, HashMap extension) {
        this.task = task;
        this.mediaInfo = mediaInfo;
        this.extension = extension;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.sendMediaMessage(this.mediaInfo, this.extension, new ExtensionResultHandler(this));
    }

    @Override
    public void onError(ApiError error) {
        ImRemoteService.reportFailure(this.task.imRemoteService, this.task.callback, error);
    }
}
