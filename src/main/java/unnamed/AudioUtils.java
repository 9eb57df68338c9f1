package unnamed;

import java.io.File;

/**
 * The folder recordings without a file name are written to (cache/audio).
 */
public class AudioUtils {

    public static File getAudioDir() {
        return new File(AppContext.getApplication().getCacheDir(), "audio");
    }

    public static void init() {
        getAudioDir().mkdirs();
    }

    public static String buildFilePath(String name) {
        return new File(getAudioDir(), name).getAbsolutePath();
    }
}
