package unnamed;

import java.io.File;

/**
 * File and folder helpers.
 */
public class FileUtils3 {
    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteRecursively(String path) {
        return deleteRecursively(new File(path));
    }

    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
