/*
 * Moves images between content URIs and local files. A picked URI is copied into a new file named
 * by the current time in the photo directory. getFileAsync does that copy on IoScheduler and hands
 * the result to BackgroundExecutor. saveBitmapToGallery, which needs API 29, writes a bitmap as a
 * JPEG into DCIM through MediaStore. Failures end as null or false rather than thrown exceptions,
 * and copy failures are logged as "addPhoto" analytics events.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.autonavi.utils.graphics.CameraUtil;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class PhotoHelper {

    /**
     * 将 uri 指向的图片复制到本地照片目录，失败时返回 null
     */
    public static File copyUriToFile(final Context context, final Uri uri) {
        try {
            // The path from CameraUtil is used only to find the extension, and the bytes
            // themselves come from the resolver stream. An empty path returns null before anything
            // is opened.
            final String filePath = CameraUtil.getImagePath(context, uri);
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            final ContentResolver contentResolver = context.getContentResolver();
            final InputStream inputStream = contentResolver.openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            String ext = MimeNameUtils.getExtension(filePath);
            // For example, with extension "png" and current millis 123 the name is "123.png". With
            // no extension it is just "123".
            final String fileName = TextUtils.isEmpty(ext) ? "" + System.currentTimeMillis()
                    : System.currentTimeMillis() + "." + ext;
            final File photo = new File(StorageUtils.getPhotoDir(), fileName);
            FileCopier.copy(inputStream, photo);
            return photo;
        } catch (Exception e) {
            final Map<String, String> params = new ArrayMap<>();
            params.put("action", "mediaStoreUriToFile");
            params.put("reason", e.getMessage());
            ServiceLocator.getService(AnalyticsLogger.class).logEvent("addPhoto", params);
            return null;
        }
    }

    public static File uriToFile(final @NonNull Context context, final @NonNull Uri uri) {
        return copyUriToFile(context, uri);
    }

    /**
     * Returns false for a null activity or when no activity handles ACTION_PICK. The chosen image
     * arrives later in onActivityResult under requestCode.
     */
    public static boolean startPickImage(final Activity activity, final int requestCode) {
        if (null == activity) {
            return false;
        }
        try {
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException t) {
            return false;
        }
        return true;
    }

    public static void getFileAsync(@NonNull final Context context, @NonNull final Uri uri, final FileCallback callback) {
        IoScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The copy runs on the IoScheduler thread. Only the callback delivery moves to
                // BackgroundExecutor.
                final File file = uriToFile(context, uri);
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is checked here, so the copy still runs even when no
                        // callback is given.
                        if (null == callback) return;
                        callback.onResult(file);
                    }
                });
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveBitmapToGallery(@NonNull final Bitmap bitmap, final BooleanCallback callback) {
        IoScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The display name is only the current millis with no extension. The MIME type
                // marks the file as JPEG.
                String fileName = "" + System.currentTimeMillis();

                final ContentResolver resolver = AMapAppGlobal.getApplication().getContentResolver();
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                // IS_PENDING 0 makes the entry visible as soon as it is inserted, without a later
                // update.
                values.put(MediaStore.Images.Media.IS_PENDING, 0);

                final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                OutputStream os = null;
                boolean isSuccess = false;
                try {
                    os = resolver.openOutputStream(uri);
                    // Quality 100 is JPEG's highest setting.
                    isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                } catch (FileNotFoundException e) {
                } finally {
                    StreamUtils.close(os);
                }

                // The callback gets false after FileNotFoundException or when compress fails. Other
                // exceptions leave run without calling it.
                final boolean isSuccessFinal = isSuccess;

                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onResult(isSuccessFinal);
                        }
                    }
                });
            }
        });
    }

    public interface FileCallback {
        void onResult(final File file);
    }

    public interface BooleanCallback {
        void onResult(final boolean value);
    }

}
