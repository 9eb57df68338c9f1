package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The folder of recorded segment files waiting for upload (files/record), and their bytes.
 */
public class RecordStorage {

    public static File getRecordDir() {
        return new File(AppContext.getApplication().getFilesDir(), "record");
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
