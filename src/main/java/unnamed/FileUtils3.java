package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * File helpers: directories, moves, deletes and handing an APK to the installer.
 */
public class FileUtils3 {
    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Moves every file of root/from into root/to. */
    public static boolean moveDir(File root, String from, String to) {
        File target = new File(root, to);
        mkdirs(target.getAbsolutePath());
        File[] files = new File(root, from).listFiles();
        boolean moved = true;
        for (File file : files == null ? new File[0] : files) {
            moved &= file.renameTo(new File(target, file.getName()));
        }
        return moved;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    public static boolean deletePath(String path) {
        return deleteFile(new File(path));
    }

    public static void installApk(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
