package unnamed;

import java.io.File;

/**
 * The MD5 of a file as lower-case hex (CommonUtils.readFileMd5), or null when it cannot be read.
 */
public class Md5Calculator {
    public static String calculate(File file) {
        String md5 = CommonUtils.readFileMd5(file.getPath());
        return md5.isEmpty() ? null : md5;
    }

    public static String calculateMd5(File file) {
        return calculate(file);
    }

    public static String calculateMd5ByPath(String path) {
        return calculate(new File(path));
    }
}
