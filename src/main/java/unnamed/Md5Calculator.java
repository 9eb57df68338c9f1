package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * The MD5 of a file as lower-case hex, or null when it cannot be read.
 */
public class Md5Calculator {
    public static String calculate(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            ErrorReporter2.report(e);
            return null;
        }
    }

    public static String calculateMd5(File file) {
        return calculate(file);
    }

    public static String calculateMd5ByPath(String path) {
        return calculate(new File(path));
    }
}
