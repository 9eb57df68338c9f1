/*
 * Downloads, validates and installs an APK of the running app. downloadNativePackage derives a
 * stable file name from the url, downloads into a "nativeCache" folder under the configured root,
 * then moves it into "nativePackage" and keeps it only if its package name and signatures match
 * the installed app. Progress and results go to the caller as JSON strings from buildProgressJson.
 * getNativePackagePath finds an earlier download by the same naming, and installApk applies the
 * same two checks before installing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.autonavi.utils.encrypt.MD5Util;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePackageUtil {
    public static String getApkFileName(String downloadUrl) {
        String[] splits = downloadUrl.split("/");
        String urlFileName = splits[splits.length - 1];
        String fileName;
        if (TextUtils.isEmpty(urlFileName)) {
            urlFileName = MD5Util.getStringMD5(downloadUrl);
            fileName = MD5Util.getStringMD5(urlFileName);
        } else {
            fileName = MD5Util.getStringMD5(MD5Util.getStringMD5(urlFileName));
        }
        return fileName.concat(".apk");
    }

    public static boolean checkPackageName(Context context, String filePath) {
        // An unparsable archive gives a null package name, which never equals the app's, so it
        // fails.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
        String appName = packageInfo != null ? packageInfo.packageName : null;
        String envName = context.getPackageName();
        boolean success = envName.equals(appName);
        if (!success) {
            JSONObject report = new JSONObject();
            try {
                report.put("apkPackageName", appName);
                report.put("appPackageName", envName);
                // A mismatch is logged as an "upgrade" / "downloadPageNameError" event carrying
                // both names.
                ServiceLocator.getService(EventLogger.class).logEvent("upgrade",
                        "downloadPageNameError", "-1", report.toString());
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }
        }
        return success;
    }

    /**
     * Signatures are compared as sets, so order and duplicates don't matter. Missing info, an
     * empty archive signature list or any exception gives false.
     */
    private static boolean hasSameSignature(Context context, String filePath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || installedInfo == null
                    || archiveInfo.signatures == null || installedInfo.signatures == null
                    || archiveInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    public static void installApk(Activity activity, String filePath) {
        File file = new File(filePath);
        installApkFile(activity, file);
    }

    public static void installApkFile(Activity activity, File file) {
        // Null arguments or a failed check make the call do nothing, with no error reported to the
        // caller.
        if (file != null && activity != null && checkPackageName(activity, file.getAbsolutePath())
                && hasSameSignature(activity, file.getAbsolutePath())) {
            FileUtils3.installApk(activity, file);
        }
    }

    public static boolean isHttpUrl(String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(url) || uri == null) {
            return false;
        }
        boolean isHttp = URLUtil.isHttpUrl(url);
        boolean isHttps = URLUtil.isHttpsUrl(url);
        return isHttp || isHttps;
    }

    /**
     * 判断native包是否可用
     */
    public static boolean isApkCompatible(Context context, String absolutePath) {
        return checkPackageName(context, absolutePath) && hasSameSignature(context, absolutePath);
    }

    public static String buildProgressJson(
            String state,
            long currentProgress,
            long totalProgress,
            String downloadDir,
            int originErrorCode
    ) {
        // On a JSON error the error is reported and whatever fields were already set are returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", state);
            jsonObject.put("currentProgress", currentProgress);
            jsonObject.put("totalProgress", totalProgress);
            jsonObject.put("downloadDir", downloadDir);
            jsonObject.put("originErrorCode", originErrorCode);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return jsonObject.toString();
    }

    public static void downloadNativePackage(AppContext appContext, String version, NativePackageCallback callback) {
        String fileName = NativePackageUtil.getApkFileName(version);
        String rootPath = PathUtils.getRootPath(appContext.getContext(),
                appContext.getConfig().getString("sdRoot"));
        // The final file and the download target share the name but sit in sibling folders under
        // the same root.
        File file = new File(rootPath, "nativePackage" + File.separator + fileName);
        File cacheFile = new File(rootPath, "nativeCache" + File.separator + fileName);

        // An earlier finished download is reported as complete with progress 1 of 1, with no
        // network call.
        if (file.exists()) {
            // 文件已存在，不需下载
            callback.callback(buildProgressJson("downFinish", 1, 1, file.getAbsolutePath(), 0));
        } else {
            // 创建下载文件目录
            FileUtils3.mkdirs(file.getParent());

            // A JSON error here is swallowed, leaving params with whatever was added before it.
            JSONObject params = new JSONObject();
            try {
                params.put("url", version);
                params.put("file_path", cacheFile.getAbsolutePath());
                JSONObject headerParams = new JSONObject();
                headerParams.put("Mac", ServiceLocator.getService(DeviceIdProvider.class).getMac());
                params.put("headers", headerParams);
            } catch (JSONException e) {
            }

            ServiceLocator.getService(NetworkClient.class).registerCallback(params.toString(), new DownloadListener() {
                // 开始
                @Override
                public void onStart(long netTime, Map<String, List<String>> headers, int code) {
                    // netTime is passed as the total, with current progress 0.
                    callback.callback(buildProgressJson("downStart", 0, netTime, "", 0));
                }

                // 完成
                @Override
                public void onFinish(DownloadResult response) {
                    try {
                        // Only downloads larger than 20 * 1024 * 1024 = 20,971,520 bytes count as
                        // complete; anything at or below that is treated as truncated and deleted.
                        if (response.getSize() > 20 * 1024 * 1024) {
                            // 下载完成, 迁移
                            if (FileUtils3.moveDir(new File(rootPath), "nativeCache", "nativePackage")) {
                                // 判断收否兼容
                                if (isApkCompatible(appContext.getContext(), file.getAbsolutePath())) {
                                    callback.callback(buildProgressJson("downFinish", 1, 1, file.getAbsolutePath(), 0));
                                } else {
                                    // An incompatible package is deleted so a later call won't
                                    // report it as already downloaded.
                                    FileUtils3.deleteFile(file);
                                    // Local failures all use error code 13; network failures in
                                    // onError pass the client's own code.
                                    callback.callback(buildProgressJson("fail", -1, -1, "", 13));
                                }
                            } else {
                                callback.callback(buildProgressJson("fail", -1, -1, "", 13));
                                FileUtils3.deletePath(cacheFile.getAbsolutePath());
                            }
                        } else {
                            // 文件下载不完整
                            callback.callback(buildProgressJson("fail", -1, -1, "", 13));
                            FileUtils3.deletePath(cacheFile.getAbsolutePath());
                        }

                    } catch (Exception e) {
                        // 文件下载不完整，异常
                        callback.callback(buildProgressJson("fail", -1, -1, "", 13));
                        FileUtils3.deletePath(cacheFile.getAbsolutePath());
                    }
                }

                // 回调
                @Override
                public void onProgress(long completeTime, long netTime) {
                    // 进度
                    callback.callback(buildProgressJson("downloading", completeTime, netTime, "", 0));
                }

                // 错误
                @Override
                public void onError(int code, int subcode) {
                    // Code -2 is reported as "duplicate" rather than "fail".
                    if (code == -2) {
                        // 重复下载
                        callback.callback(buildProgressJson("duplicate", -1, -1, "", code));
                    } else {
                        // 下载失败
                        callback.callback(buildProgressJson("fail", -1, -1, "", code));
                    }
                }
            });
        }
    }

    public static String getNativePackagePath(AppContext appContext, String version) {
        String fileName = NativePackageUtil.getApkFileName(version);
        String sdRoot = PathUtils.getRootPath(appContext.getContext(),
                appContext.getConfig().getString("sdRoot"));
        File file = new File(sdRoot, "nativePackage" + File.separator + fileName);

        // Returns the empty string when no finished download exists for this url.
        if (file.exists()) {
            return file.getAbsolutePath();
        }

        return "";
    }
}
