package unnamed;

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
        String path = UploadManager.getInstance().fetchUserInfo(url);
        if (path.isEmpty()) {
            throw new ApiError(-9, "download fail, url: " + url + ", key: " + key);
        }
        return path;
    }
}
