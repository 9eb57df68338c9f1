package unnamed;

import java.io.File;

/**
 * The app's cache directories.
 */
public interface CacheDirProvider {
    File getCacheDir(String name);
}
