package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Creates, moves and measures files.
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

    /** Moves the file into dir (kept where it is when already there); true when it is there. */
    public static boolean moveFile(File file, File dir) {
        File target = new File(dir, file.getName());
        if (target.getAbsoluteFile().equals(file.getAbsoluteFile())) {
            return target.exists();
        }
        dir.mkdirs();
        return file.renameTo(target);
    }

    /** The total size of the files under dir; 0 when it does not exist. */
    public static long getDirectorySize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return dir.isFile() ? dir.length() : 0;
        }
        long size = 0;
        for (File file : files) {
            size += getDirectorySize(file);
        }
        return size;
    }
}
