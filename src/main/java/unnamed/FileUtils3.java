package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File and folder helpers.
 */
public class FileUtils3 {
    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteRecursively(String path) {
        return deleteRecursively(new File(path));
    }

    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteDirectory(String path) {
        return deleteRecursively(path);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readFileToString(String path) {
        byte[] bytes = readBytes(new File(path));
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean copyFile(File from, File to) {
        try {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Replaces target with source (a file or a folder). */
    public static boolean moveFile(File source, File target) {
        deleteRecursively(target);
        return source.renameTo(target);
    }

    /** Unpacks a zip archive into a folder; the files written, none on a failure. */
    public static List<File> unzip(String zipPath, String toDir) {
        List<File> files = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            File root = new File(toDir);
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                File out = new File(root, e.getName());
                if (e.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    files.add(out);
                }
            }
        } catch (IOException e) {
            files.clear();
        }
        return files;
    }
}
