/*
 * Initializes ApiKeyProvider once at class load, then returns the storage root as a File.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class StorageDirs {

    static {
        ApiKeyProvider.init();
    }

    @NonNull
    public static File getDirectory() {
        return new File(StoragePaths.getRootPath());
    }
}
