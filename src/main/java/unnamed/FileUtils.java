package unnamed;

import java.io.File;

/**
 * File helpers; delete hands on to FileUtils3.
 */
public class FileUtils {

    public static boolean delete(File file) {
        return FileUtils3.deleteFile(file);
    }
}
