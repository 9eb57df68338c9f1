/*
 * A startup step that, on Android P and later, gives each non-main process its own WebView data
 * directory suffix. It then resets the lock file in that directory when something else is holding
 * the lock. Failures are passed to ErrorReporter instead of being thrown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class WebViewDataDirFix extends StartupInitializer<String> {
    @Override
    @Nullable
    public String init(@NonNull Context context) {
        setupWebViewDataDir(context);
        return WebViewDataDirFix.class.getSimpleName();
    }

    public static void setupWebViewDataDir(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            String suffix = "";
            String processName = Application.getProcessName();
            // Only processes whose name differs from the package name get a suffix, and an empty
            // process name falls back to the package name. Example: a process named pkg:remote
            // uses app_webview_pkg:remote.
            if (!TextUtils.equals(context.getPackageName(), processName)) {
                if (TextUtils.isEmpty(processName)) {
                    processName = context.getPackageName();
                }
                // WebView requires this call before any WebView is created in the process.
                WebView.setDataDirectorySuffix(processName);
                suffix = '_' + processName;
            }
            checkWebViewDataLock(context, suffix);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void checkWebViewDataLock(Context context, String suffix) {
        String path = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix + "/webview_data.lock";
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // tryLock returns null when another process holds the lock. A lock taken here is
            // released straight away.
            FileLock lock = raf.getChannel().tryLock();
            if (lock != null) {
                lock.close();
            } else {
                // A file locked elsewhere is deleted and then created again as an empty file;
                // ensureFileExists recreates it only if the delete succeeded.
                ensureFileExists(file, file.delete());
            }
        } catch (Exception e) {
            // Any failure, such as the lock already being held in this process, also deletes an
            // existing file before creating it again.
            ensureFileExists(file, file.exists() && file.delete());
        }
    }

    public static void ensureFileExists(File file, boolean isDeleted) {
        try {
            // deleted 失败时是不需要再次进行create的
            if (!isDeleted) {
                return;
            }
            if (file.exists()) {
                return;
            }
            FileHelper.createFile(file);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
