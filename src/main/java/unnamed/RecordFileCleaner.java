package unnamed;

import java.io.File;

/**
 * Deletes a recorded file by path.
 */
public class RecordFileCleaner {

    public static boolean delete(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
