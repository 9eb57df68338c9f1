package unnamed;

import java.io.File;
import java.util.List;

/**
 * Deletes named files of a directory, or one file by path.
 */
public class FileDeleter {
    public static void deleteFilesIn(File dir, List<String> names) {
        for (String name : names) {
            new File(dir, name).delete();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
