/*
 * Static helpers cover window brightness, fastjson conversion, asset and file reading, MD5 hex
 * digests, Base64, JPEG compression and file naming. Most helpers catch every Throwable and return
 * a fallback instead of throwing: an empty string or null. The MD5, file-hash and JPEG helpers
 * also report the exception to RecordService. Streams opened here are closed in finally blocks
 * through closeInputStream/closeOutputStream, which ignore errors on close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 通用工具类
 */
public class CommonUtils {

    public static void setScreenBrightness(Activity activity, float value) {
        // A null activity or window makes this a no-op. The value goes into the window's layout
        // params and takes effect only through setAttributes, and only for this window; -1 means
        // the system default and 0 to 1 sets a level.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = value;
        window.setAttributes(params);
    }

    public static String toJson(Object object) {
        // Any serialization failure returns "".
        try {
            return JSON.toJSONString(object);
        } catch (Throwable e) {
            return "";
        }
    }

    public static <T> T parseJson(String text, Class<T> clazz) {
        // Any parse failure returns null.
        try {
            return JSON.parseObject(text, clazz);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String readAssetAsString(Context context, String path) {
        String text = "";
        try {
            // Returns "" if the asset cannot be opened or read.
            return AssetFileReader.readAll(context.getResources().getAssets().open(path));
        } catch (Throwable ignore) {
            //
        }
        return text;
    }

    public static String readFileMd5(String path) {
        String md5 = "";
        InputStream inputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return md5;
            }
            // The whole file is read into a buffer sized to its length with a single read call. If
            // that call returns fewer bytes than the length, the method gives "" instead of
            // hashing partial data.
            byte[] buffer = new byte[(int) file.length()];
            inputStream = new FileInputStream(file);
            if (inputStream.read(buffer, 0, buffer.length) != buffer.length) {
                return md5;
            }
            md5 = computeMd5Hex(buffer);
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        } finally {
            closeInputStream(inputStream);
        }
        return md5;
    }

    /**
     * The 16-byte MD5 digest becomes 32 lowercase hex characters; any failure gives "".
     */
    public static String computeMd5Hex(byte[] input) {
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.update(input);
            return bytesToHex(md5Digest.digest());
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
        return "";
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (byte aByte : bytes) {
            // Masking maps the signed byte to 0..255 and short results are left-padded: byte -1
            // becomes "ff", and byte 10 becomes "a" and then "0a".
            int v = aByte & 0xff;
            String hex = Integer.toHexString(v);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString().trim();
    }

    public static String base64Encode(String content) {
        try {
            // getBytes uses the platform default charset, and NO_WRAP leaves out line breaks. A
            // null content throws inside the try and gives "".
            return Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String base64EncodeBytes(byte[] data) {
        try {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Throwable e) {
            return "";
        }
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = null;
        byte[] buffer = null;
        try {
            if (null != bitmap) {
                outputStream = new ByteArrayOutputStream();
                // Compresses as JPEG at quality 80. A null bitmap returns null without any error,
                // and a failure also leaves buffer null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
                buffer = outputStream.toByteArray();
            }
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        } finally {
            closeOutputStream(outputStream);
        }
        return buffer;
    }

    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable ignore) {
                //
            }
        }
    }

    public static void closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Throwable ignore) {
                //
            }
        }
    }

    public static byte[] base64Decode(String input) {
        try {
            // Invalid Base64 or null input gives null.
            return Base64.decode(input, Base64.NO_WRAP);
        } catch (Throwable e) {
            return null;
        }
    }

    public static byte[] readFileBytes(String fileName) {
        FileInputStream inputStream = null;
        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            inputStream = new FileInputStream(fileName);
            // Copies in 1024-byte chunks until read returns -1. A missing file or read error gives
            // null, and both streams are closed in finally after the result is built.
            while (-1 != (len = inputStream.read(buffer, 0, buffer.length))) {
                stream.write(buffer, 0, len);
            }
            return stream.toByteArray();
        } catch (Throwable e) {
            return null;
        } finally {
            closeInputStream(inputStream);
            closeOutputStream(stream);
        }
    }

    public static String buildUniqueFileName(String prefix, String phoneNumber, String fileExt) {
        String uuid = UUID.randomUUID().toString();
        // Builds the name from the last 4 characters of a random UUID; prefix "img", phone "138"
        // and ext "jpg" give a name like "img_138_3f9a.jpg".
        return prefix + "_" + phoneNumber + "_" + uuid.substring((uuid.length() - 4)) + "." + fileExt;
    }

}
