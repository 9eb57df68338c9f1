package unnamed;

import java.io.File;

/**
 * The security files' download, under the name SecurityFileManager calls: hands on to
 * SecurityBridge.downloadFile.
 */
public class SecurityUploadUtils {
    public static void uploadFile(String url, File target, PlaybackListener listener) {
        SecurityBridge.downloadFile(url, target, listener);
    }
}
