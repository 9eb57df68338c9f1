package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Creates and deletes files.
 */
public class FileHelper {
    /** Creates the file and its folder; true when it exists afterwards. */
    public static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file.createNewFile() || file.exists();
    }

    /** Deletes the file, or the folder with all it holds; true when it is gone afterwards. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
