package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies streams and files, creating the target's folder.
 */
public class FileCopier {
    public static void copyStream(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
    }

    public static void copy(InputStream in, File target) throws IOException {
        copyStream(in, target);
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            copyStream(in, target);
        }
    }
}
