/*
 * Copies cached files into an sdRoot subfolder of the public Downloads directory and saves images
 * to the gallery, reporting outcomes through PickCallback. saveToDownloads uses a MediaStore
 * insert on Android 10 and up and a direct file copy with a media scan below that; both report 1
 * with a path on success and 0 with an empty string on failure. saveImageFromSource turns an http
 * URL, a file path or a base64 data URI into a Bitmap via openUrlStream, readAllBytes and
 * decodeDataUri, then hands it to saveBitmapToGallery and reports a boolean.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class MediaSaveUtils {

    /**
     * Needs mounted external storage and an existing source file; otherwise it reports 0 without
     * touching the disk.
     */
    public static void saveToDownloadsLegacy(AppContext context, String cachePath, PickCallback callback) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            File srcFile = new File(cachePath);
            if (!srcFile.exists()) {
                callback.callback(0, "");
                return;
            }

            try {

                // 直接使用公共下载目录
                File publicDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
                // The subfolder name comes from the sdRoot config entry, so a source named a.pdf
                // lands at Downloads/<sdRoot>/a.pdf.
                String dirName = context.getConfig().getString("sdRoot");

                // 创建子目录
                File targetDir = new File(publicDir, dirName);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }

                File destFile = new File(targetDir, srcFile.getName());

                // 复制文件
                FileCopier.copyFile(srcFile, destFile);

                // 通知媒体扫描器
                String extension = MimeNameUtils.getExtension(destFile.getName());
                // The scan registers the new file with the media index under the MIME type mapped
                // from its extension; its result is not awaited, so the callback fires right after
                // the copy.
                MediaScannerConnection.scanFile(context.getContext(),
                        new String[]{destFile.getAbsolutePath()},
                        new String[]{MimeTypeMapper.getMimeType(extension)},
                        null);

                callback.callback(1, destFile.getAbsolutePath());

            } catch (IOException e) {
                // Any copy failure is reported and turned into a 0 result.
                ErrorReporter2.report(e);
                callback.callback(0, "");
            }
        } else {
            callback.callback(0, "");
        }
    }

    /**
     * Returns null when the server answers anything but HTTP 200 or when reading the body fails;
     * connection errors propagate as exceptions.
     */
    public static byte[] downloadBytes(
            Context context,
            String urlStr
    ) throws Exception {

        InputStream in = openUrlStream(context, urlStr);

        if (in == null) return null;

        return readAllBytes(in);
    }

    /**
     * Writes through the MediaStore Downloads collection instead of opening a file in the public
     * directory.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveToDownloadsScoped(AppContext context, String cachePath, PickCallback callback) {

        File srcFile = new File(cachePath);
        if (!srcFile.exists()) {
            callback.callback(0, "");
            return;
        }

        ContentResolver resolver = context.getContext().getContentResolver();
        String extension = MimeNameUtils.getExtension(srcFile.getName());

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMapper.getMimeType(extension));

        String dirName = context.getConfig().getString("sdRoot");

        // RELATIVE_PATH places the entry under Downloads/<sdRoot>, the same folder the legacy
        // branch writes to.
        values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS + File.separator + dirName
        );

        File parentDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
        );
        File targetDir = new File(parentDir, dirName);
        // destFile is never written; it only builds the absolute path reported to the callback,
        // from the folder and source name rather than from the inserted row.
        File destFile = new File(targetDir, srcFile.getName());

        Uri uri = null;

        try {
            uri = resolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    values
            );

            // A null URI means no row was created, so there is nothing to clean up.
            if (uri == null) {
                callback.callback(0, "");
                return;
            }

            try (
                    OutputStream os = resolver.openOutputStream(uri);
                    FileInputStream is = new FileInputStream(srcFile)
            ) {
                if (os == null) {
                    callback.callback(0, "");
                    return;
                }

                // Copies in 4096-byte chunks until read returns -1; a 10000-byte file takes three
                // writes of 4096, 4096 and 1808 bytes.
                byte[] buffer = new byte[4096];
                int length;

                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }

                callback.callback(1, destFile.getAbsolutePath());
            }

        } catch (Throwable e) {
            // Deletes the half-written row so a failed copy leaves no empty or partial entry in
            // Downloads.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            callback.callback(0, "");
        }
    }


    /**
     * Picks a decoder by prefix; a source matching none of the four prefixes, or one that fails to
     * decode, reports false.
     */
    public static void saveImageFromSource(
            AppContext context,
            String src,
            PickCallback callback
    ) {

        if (TextUtils.isEmpty(src)) {
            callback.callback(false);
            return;
        }

        boolean result = false;

        try {
            Bitmap bitmap = null;

            // The http prefix also covers https URLs.
            if (src.startsWith("http")) {
                byte[] data = downloadBytes(context.getContext(), src);
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } else if (src.startsWith("file://")) {
                bitmap = BitmapFactory.decodeFile(src.substring(6));
            } else if (src.startsWith("data:image")) {
                bitmap = decodeDataUri(src);
            } else if (src.startsWith("/")) {
                bitmap = BitmapFactory.decodeFile(src);
            }

            if (bitmap == null) {
                callback.callback(false);
                return;
            }

            result = saveBitmapToGallery(context.getContext(), bitmap);

        } catch (Throwable e) {
            // Exceptions from download, decode or save are reported and leave result false, so the
            // callback still runs below.
            ErrorReporter2.report(e);
        }

        callback.callback(result);
    }

    /**
     * Uses the proxy from ProxyUtils when one is returned, otherwise a direct connection.
     */
    public static InputStream openUrlStream(
            Context context,
            String urlStr
    ) throws Exception {

        URL url = new URL(urlStr);
        Proxy proxy = ProxyUtils.getProxy(context);
        HttpURLConnection conn = proxy == null
                ? (HttpURLConnection) url.openConnection()
                : (HttpURLConnection) url.openConnection(proxy);

        conn.setRequestMethod("GET");
        // Connect and read both time out after the same interval.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);

        // Only a 200 response yields a stream, which the caller then owns and closes; any other
        // status disconnects and returns null.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return conn.getInputStream();
        }

        conn.disconnect();
        return null;
    }

    /**
     * Drains the stream into memory and closes both it and the buffer on success and on failure; a
     * read failure is reported and becomes null rather than a thrown exception.
     */
    public static byte[] readAllBytes(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] result;
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            result = bos.toByteArray();
        } catch (Throwable e) {
            try {
                ErrorReporter2.report(e);
            } finally {
                bos.close();
                in.close();
            }
            return null;
        }
        bos.close();
        in.close();
        return result;
    }

    /**
     * Accepts only base64 data URIs such as data:image/png;base64,<payload>: the text before the
     * first comma is the header and everything after it is decoded.
     */
    public static Bitmap decodeDataUri(String dataUri) {
        Bitmap bitmap = null;
        try {
            int commaIndex = dataUri.indexOf(',');
            if (commaIndex == -1) return null;

            String header = dataUri.substring(0, commaIndex);

            // 判断是否 base64
            if (!header.endsWith(";base64")) {
                return null;
            }

            String base64 = dataUri.substring(commaIndex + 1);

            // Malformed base64 throws, which is caught below and leaves the result null.
            byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);

            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
        return bitmap;
    }

    /**
     * On Android 10 and up it inserts an image row and writes the bitmap as JPEG at quality 100;
     * below that it calls insertImage with a fixed title and the current time in milliseconds as
     * description.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();

            // The row is inserted with empty values, so no display name or MIME type is set on it
            // here.
            Uri uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
            );

            if (uri != null) {
                try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                    success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                } catch (Exception e) {
                    ErrorReporter2.report(e);
                }
                // A failed or thrown compress removes the inserted row so no empty image is left
                // in the gallery.
                if (!success) {
                    context.getContentResolver().delete(uri, null, null);
                }
            }
        } else {
            String result = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    bitmap,
                    "H5_Insert_pic",
                    String.valueOf(System.currentTimeMillis())
            );
            // insertImage returns the new entry's URI string, or null on failure.
            success = result != null;
        }
        return success;
    }

    /**
     * Entry point for file saves; both branches report through the same 1-with-path or
     * 0-with-empty-string convention.
     */
    public static void saveToDownloads(AppContext context, String cachePath, PickCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+
            saveToDownloadsScoped(context, cachePath, callback);
        } else {
            // Android 9 and below
            saveToDownloadsLegacy(context, cachePath, callback);
        }
    }
}
