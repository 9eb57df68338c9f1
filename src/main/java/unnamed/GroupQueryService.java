package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Downloads the image that came with an IM message into a file of its own.
 */
public class GroupQueryService {
    private static final GroupQueryService INSTANCE = new GroupQueryService();

    public static GroupQueryService getInstance() {
        return INSTANCE;
    }

    /** A copy, in the cache, of the file behind the media URL, which the caller may delete; key
     * names the image in the caller's cache. */
    public String queryGroupInfo(String url, String key) throws ApiError {
        String path = UploadManager.getInstance().fetchUserInfo(url);
        File copy = new File(AppContextProvider.context.getCacheDir(), "im_download_" + UUID.randomUUID());
        try {
            FileCopier.copyFile(new File(path), copy);
            return copy.getAbsolutePath();
        } catch (IOException e) {
            FileUtils.delete(copy);
            throw new ApiError(-9, "download fail, url: " + url + ", key: " + key);
        }
    }
}
