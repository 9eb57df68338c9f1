package unnamed;

import com.alibaba.android.ark.AIMMediaService;

/**
 * Finds the local file of an image that came with an IM message.
 */
public class GroupQueryService {
    private static final GroupQueryService INSTANCE = new GroupQueryService();

    public static GroupQueryService getInstance() {
        return INSTANCE;
    }

    /** The file behind the media URL; key names the image in the caller's cache. */
    public String queryGroupInfo(String url, String key) throws ApiError {
        AIMMediaService mediaService = AccountManager.getInstance().getForegroundMonitor().mediaService;
        String path = mediaService == null ? null : mediaService.GetLocalPath(url);
        if (path == null) {
            throw new ApiError(-9, "download fail, url: " + url + ", key: " + key);
        }
        return path;
    }
}
