package unnamed;

import java.io.File;

/**
 * The app's cache directories.
 */
public interface CacheDirProvider {
    File getSdCacheDir(String sub);

    File getCacheDir(String sub);

    /** A sub-directory of the cache, created when missing. */
    default File getSubDir(String sub) {
        File dir = getCacheDir(sub);
        dir.mkdirs();
        return dir;
    }
}
