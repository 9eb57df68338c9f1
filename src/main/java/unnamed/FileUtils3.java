package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

    public static boolean deleteFile(File file) {
        return deleteRecursively(file);
    }

    public static boolean deleteFile(String path) {
        return deleteRecursively(path);
    }

    public static boolean deletePath(String path) {
        return deleteRecursively(path);
    }

    public static boolean deleteDirectory(String path) {
        return deleteRecursively(path);
    }

    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.mkdirs() || dir.isDirectory();
    }

    public static boolean copyFile(File source, File target) {
        try {
            FileCopier.copyFile(source, target);
            return true;
        } catch (IOException e) {
            ErrorReporter2.report(e);
            return false;
        }
    }

    /** Renames a file or folder, or copies and deletes it when renaming is not possible. */
    public static boolean moveFile(File source, File target) {
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        if (source.renameTo(target)) {
            return true;
        }
        try {
            if (source.isDirectory()) {
                target.mkdirs();
                File[] children = source.listFiles();
                for (File child : children == null ? new File[0] : children) {
                    if (!moveFile(child, new File(target, child.getName()))) {
                        return false;
                    }
                }
            } else {
                FileCopier.copyFile(source, target);
            }
            return deleteRecursively(source);
        } catch (IOException e) {
            ErrorReporter2.report(e);
            return false;
        }
    }

    /** Moves root/from to root/to, replacing what was there. */
    public static boolean moveDir(File root, String from, String to) {
        File target = new File(root, to);
        deleteRecursively(target);
        return moveFile(new File(root, from), target);
    }

    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            ErrorReporter2.report(e);
            return null;
        }
    }

    public static String readFileToString(String path) {
        byte[] bytes = readBytes(new File(path));
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Unpacks a zip into a folder; the files written, none for a bad archive. */
    public static List<File> unzip(String zipPath, String dirPath) {
        List<File> files = new ArrayList<>();
        File dir = new File(dirPath);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    FileCopier.copyStream(in, file);
                    files.add(file);
                }
            }
        } catch (IOException e) {
            ErrorReporter2.report(e);
        }
        return files;
    }

    /** Opens the system installer on an APK under the files directory, shared by its content Uri. */
    public static void installApk(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
