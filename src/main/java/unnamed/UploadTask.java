/*
 * Uploads the file at filePath through UploadManager, with no account lookup, and lets
 * UploadProgressCallback report progress and the final response to the caller. Failures go to
 * reportFailure.
 */
package unnamed;

public class UploadTask implements ImRemoteService.ActionCallback {
    public final ImRemoteService remoteService;
    public final String filePath;
    public final ResultCallback3 callback;

    public UploadTask(ImRemoteService remoteService, String filePath, ResultCallback3 callback) {
        this.remoteService = remoteService;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        UploadManager.getInstance().upload(this.filePath, new UploadProgressCallback(this));
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.remoteService, this.callback, apiError);
    }
}
