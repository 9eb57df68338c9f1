package unnamed;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/**
 * The app's own folders in its files directory.
 */
public class StorageUtils {

    /** Where picked photos are copied to. */
    public static File getPhotoDir() {
        return new File(AMapAppGlobal.getApplication().getFilesDir(), "photo");
    }
}
