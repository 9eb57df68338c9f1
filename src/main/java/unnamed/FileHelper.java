package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Creates, deletes, moves and measures files.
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

    public static boolean createNewFile(File file) throws IOException {
        return createFile(file);
    }

    public static boolean delete(File file) {
        return FileUtils3.deleteRecursively(file);
    }

    /** The bytes of all files under a folder; 0 for a missing one. */
    public static long getDirectorySize(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return dir.isFile() ? dir.length() : 0L;
        }
        long size = 0L;
        for (File child : children) {
            size += getDirectorySize(child);
        }
        return size;
    }

    /** Moves a file into a folder. */
    public static boolean moveFile(File file, File dir) {
        return FileUtils3.moveFile(file, new File(dir, file.getName()));
    }
}
