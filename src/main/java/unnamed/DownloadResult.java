package unnamed;

import java.io.File;

/**
 * A finished download: the file on disk and the status the server answered with.
 */
public class DownloadResult {
    public final File file;
    public final int statusCode;

    public DownloadResult(File file, int statusCode) {
        this.file = file;
        this.statusCode = statusCode;
    }

    public long getSize() {
        return file.length();
    }

    public File getFile() {
        return file;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
