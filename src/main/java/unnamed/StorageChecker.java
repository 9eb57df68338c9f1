/*
 * Reports low storage when the data partition's usable space is below reqSize bytes, or when a 1
 * KB test write in the app's files directory fails with an out-of-space error.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.autonavi.utils.io.IOUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class StorageChecker {
    public static boolean isStorageInsufficient(Context context, int reqSize) {
        //判断 data 区域
        boolean partsSpace = Environment.getDataDirectory().getUsableSpace() < reqSize;
        if (partsSpace) return true;

        //判断手机是否存在存储空间不足
        return isDiskFull(context);
    }

    /**
     * 校验磁盘空间不足
     */
    public static boolean isDiskFull(Context context) {
        boolean diskFull = false;
        // 通过写文件的方式判断手机是否存在存储空间不足
        File internalFile = new File(context.getFilesDir(), "checkNoSpace.txt");
        BufferedOutputStream outputStream = null;
        try {
            // If the file neither exists nor can be created, storage is treated as fine and
            // nothing is deleted.
            if (internalFile.exists() || internalFile.createNewFile()) {
                outputStream = new BufferedOutputStream(new FileOutputStream(internalFile, false));
                outputStream.write(new byte[1024]);
                outputStream.flush();
            } else {
                // create file failed. consider storage is ok
                return false;
            }
        } catch (Throwable th) {
            String msg = th.toString();
            // Only the out-of-space message text marks the disk full; any other write error leaves
            // diskFull false.
            if (msg.contains("No space left on device")) {
                diskFull = true;
            }
        } finally {
            IOUtil.closeQuietly(outputStream);
        }

        try {
            // The probe file is removed after a successful write and after a caught failure.
            FileHelper.delete(internalFile);
        } catch (Throwable t) {
            ErrorReporter2.report(t);
        }

        return diskFull;
    }
}
