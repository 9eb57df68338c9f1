/*
 * Static helpers for small file tasks: appending text to a named file, reading a file back as one
 * string, writing 16-bit samples as little-endian bytes, and deleting a path recursively. The
 * writers create the directory and file first, then report failure by returning an empty string.
 * readFile also returns an empty string for blank arguments, a missing file or an I/O error, so
 * callers can't tell an empty file from a failure. File creation errors are logged through
 * SecurityDefenceService under TAG.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.sophon.securitydefence.service.SecurityDefenceService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileUtils2 {

    public static final String TAG = "h";

    /**
     * 添加内容到数据
     *
     * @param context 要写入的内容
     * @param path    文件夹目录
     * @param author  文件名
     * @return 成功时文件夹目录 失败时空
     */
    public static String appendText(String context, String path, String author) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory can't be made, createNewFile
            // below throws and the method returns "".
            dir.mkdirs();
        }
        FileWriter fw = null;
        String home = path + File.separator + author;
        File file = new File(home);
        try {
            // createNewFile returns false without throwing when the file already exists, so an
            // existing file is appended to; only an IOException aborts.
            file.createNewFile();//先得到文件的对象，创建文件
        } catch (IOException e) {
            SecurityDefenceService.getInstance().log(TAG, Log.ERROR, "file is exist:" + home);
            home = "";
            return home;
        }
        try {
            // Append mode, so repeated calls add text to the end of the file instead of replacing
            // it.
            fw = new FileWriter(file, true);//得到FileWriter的对象
            fw.write(context);//将字符串写入到流对象中
            fw.flush();//刷新
        } catch (IOException e) {
            return "";
        }finally {
            if (fw != null) {
                try {
                    fw.close();//关闭流对象，不可忽略
                } catch (IOException e) {

                }
            }
        }
        // Returns the directory path, not the full file path, on success.
        return path;
    }

    /**
     * 读取文件
     *
     * @param dirPath  文件夹目录
     * @param filePath 文件名
     * @return 文件内容，失败时空
     */
    public static String readFile(String dirPath, String filePath) {

        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }

        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        File file = new File(dirPath, filePath);

        if (!file.exists()) {
            return "";
        }

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String s = "";
            StringBuilder contentBuilder = new StringBuilder();
            // readLine strips line terminators, so lines are joined without separators: "a\nb"
            // comes back as "ab".
            while ((s = br.readLine()) != null) {
                contentBuilder.append(s);
            }
            return contentBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * short[]转byte[]
     *
     * @param data
     * @return
     */
    public static byte[] shortsToBytes(short[] data) {
        // Two bytes per short, low byte first: the short 0x0102 becomes the bytes 0x02, 0x01.
        byte[] bytes = new byte[data.length * 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .put(data);
        return bytes;
    }

    /**
     * 写short[]数据到文件
     *
     * @param buf       数据
     * @param dirPath   写到的文件夹目录
     * @param fileName  写到的文件名
     * @return 成功时保存路径 失败时空
     */
    public static String writeShortsToFile(short[] buf, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dirPath + File.separator + fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            SecurityDefenceService.getInstance().log(TAG, Log.ERROR, "file is exist:" + dirPath + File.separator + fileName);
            return "";
        }

        FileOutputStream fout = null;
        BufferedOutputStream bufferedOutputStream = null;
        DataOutputStream dos = null;
        try {
            // Without an append flag, an existing file is truncated and overwritten.
            fout = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fout);
            dos = new DataOutputStream(bufferedOutputStream);
            byte[] byteData = shortsToBytes(buf);
            dos.write(byteData, 0, byteData.length);
            dos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            // Unlike a missing file, other write errors are rethrown unchecked instead of
            // returning "".
            throw new RuntimeException(e);
        } finally {
            try {
                // Closing dos also closes the streams it wraps; the next two closes then act on
                // already closed streams and have no effect.
                if (dos != null) dos.close();
                if (bufferedOutputStream != null) bufferedOutputStream.close();
                if (fout != null) fout.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        // Unlike appendText, success returns the full file path.
        return dirPath + File.separator + fileName;
    }

    public static void deleteRecursively(String pathName) {
        File file = new File(pathName);
        if (!file.exists()) {
            return;
        }
        if(file.isDirectory()){
            File files[] = file.listFiles();
            // Children are deleted first because File.delete fails on a non-empty directory; the
            // delete results are ignored.
            for (int i = 0; files != null && i < files.length; i++) {
                deleteRecursively(files[i].getPath());
            }
            file.delete();
        } else {
            file.delete();
        }
    }
}
