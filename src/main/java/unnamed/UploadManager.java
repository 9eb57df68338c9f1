package unnamed;

import com.alibaba.android.ark.AIMMediaService;

import java.io.File;

/**
 * The local files of audio messages: where one is kept, and fetching it with progress.
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /** The local file of the audio URL, or "" when there is none. */
    public String fetchUserInfo(String url) {
        AIMMediaService mediaService = AccountManager.getInstance().getForegroundMonitor().mediaService;
        String path = mediaService == null ? null : mediaService.GetLocalPath(url);
        return path == null ? "" : path;
    }

    /** Fetches the audio of the URL: its size as progress, then its local file. */
    public void upload(String url, ProgressCallback callback) {
        String path = fetchUserInfo(url);
        if (path.isEmpty() || !new File(path).exists()) {
            callback.onError(new ApiError(-9, "download audio fail, url: " + url));
            return;
        }
        long size = new File(path).length();
        callback.onProgress(size, size);
        callback.onSuccess(path);
    }
}
