package unnamed;

import java.io.File;

/**
 * The folder of recorded segment files waiting for upload (files/record), and their bytes.
 */
public class RecordStorage {

    public static File getRecordDir() {
        return new File(AppContext.getApplication().getFilesDir(), "record");
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readBytes(File file) {
        return FileUtils3.readBytes(file);
    }
}
