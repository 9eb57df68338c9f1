/*
 * Lets callers pick documents through the system document picker and receive JSON that describes
 * local copies of the picked files. pickDocuments stores a PendingPickRequest under a fresh
 * request code before it launches the picker. onMainViewResult later moves the activity result
 * onto IoScheduler, where handleActivityResult takes that request out of pendingRequests, copies
 * each returned Uri into the cache sub-directory "pick" and answers the stored callback once.
 * Results carry code 1 with a data array on success, 2 when the user cancels and 0 for other
 * failures. startImagePick and startVideoPick skip the picker and hand their options to
 * MediaSaveUtils on IoScheduler.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import com.valdevia.router.interfaces.annotation.RouterService;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件选择服务，通过系统文档选择器选取文件并拷贝到本地缓存目录
 */
@RouterService(interfaces = {ActivityPickerApi.class, AppLifecycleService.class}, priority = 4000, singleton = true)
public class FilePickerService extends AppServiceBase implements ActivityPickerApi {
    // Maps each request code to its pending request between launch and result. It is touched only
    // through the synchronized putRequest and takeRequest, so the launching thread and the IO
    // thread see a consistent map.
    public final SparseArray<PendingPickRequest> pendingRequests = new SparseArray<>();

    /* ------------------------------------------------------------------
     * 对外入口
     * ------------------------------------------------------------------ */

    @Override
    public void startVideoPick(String optionsJson, PickCallback callback) {
        // Runs the save on IoScheduler so the caller's thread is not blocked; the callback is
        // passed to MediaSaveUtils unchanged.
        IoScheduler.getInstance().execute(() -> openFileSelectorMulti(optionsJson, callback));
    }

    @Override
    public void startImagePick(String optionsJson, PickCallback callback) {
        IoScheduler.getInstance().execute(() -> openFileSelector(optionsJson, callback));
    }

    private void openFileSelector(String optionsJson, PickCallback callback) {
        MediaSaveUtils.saveImageFromSource(mAppContext, optionsJson, callback);
    }

    private void openFileSelectorMulti(String optionsJson, PickCallback callback) {
        MediaSaveUtils.saveToDownloads(mAppContext, optionsJson, callback);
    }

    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    /* ------------------------------------------------------------------
     * 核心实现
     * ------------------------------------------------------------------ */

    @Override
    public void pickDocuments(String optionsJson, PickCallback callback) {
        // Without an activity there is nothing to start the picker from, so the callback gets code
        // 0 at once and no request code is consumed.
        if (mActivityContext == null) {
            callback.callback(errorJson(0));
            return;
        }
        int requestCode = nextRequestCode();
        try {
            JSONObject options = new JSONObject(optionsJson);
            JSONArray fileTypes = options.optJSONArray("fileTypes");
            // Missing keys default to false, so by default the picker allows a single file and no
            // MD5 is computed.
            boolean multiple = options.optBoolean("allowsMultipleSelection");
            boolean needMd5 = options.optBoolean("needMD5");

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The wildcard type keeps every file selectable unless EXTRA_MIME_TYPES narrows the
            // choice below.
            intent.setType("*/*");
            if (multiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            // 将文件类型转换为MIME类型过滤
            if (fileTypes != null && fileTypes.length() > 0) {
                List<String> mimeTypes = new ArrayList<>();
                for (int i = 0; i < fileTypes.length(); i++) {
                    // Types that FileTypeMimeMapper cannot map to a non-empty MIME type are
                    // dropped; if none map, no filter is added and all files stay selectable.
                    String mimeType = FileTypeMimeMapper.toMimeType(fileTypes.getString(i));
                    if (!TextUtils.isEmpty(mimeType)) {
                        mimeTypes.add(mimeType);
                    }
                }
                if (!mimeTypes.isEmpty()) {
                    String[] mimeFilters = new String[mimeTypes.size()];
                    mimeTypes.toArray(mimeFilters);
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeFilters);
                }
            }
            PendingPickRequest pending = new PendingPickRequest();
            pending.requestCode = requestCode;
            pending.callback = callback;
            pending.multiple = multiple;
            pending.needMd5 = needMd5;
            // The request must be registered before startActivityForResult, so that a result
            // arriving for this code can find its callback.
            putRequest(requestCode, pending);
            mActivityContext.getActivity().startActivityForResult(intent, pending.requestCode);
        } catch (Throwable t) {
            ErrorReporter2.report(t);
            // Removes the request if it was already stored, so a failed launch leaves no stale
            // entry; takeRequest simply returns null when putRequest was never reached.
            takeRequest(requestCode);
            callback.callback(errorJson(0));
        }
    }

    /* ------------------------------------------------------------------
     * 用户选择器回调
     * ------------------------------------------------------------------ */

    public int nextRequestCode() { return ++mBaseRequestCode; }

    // Builds a JSON object that holds only the result code, e.g. errorJson(2) gives {"code":2}.
    public final String errorJson(int code) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return obj.toString();
    }

    // Copies the content behind a picked Uri into the pick cache directory and returns the local
    // file. It returns null when the stream cannot be opened or when any step throws.
    public final File copyUriToCache(Uri uri) {
        // 持久化权限，确保之后仍可访问 Uri。
        try {
      (mActivityContext.getActivity()).getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            // A refused persistable grant is only reported, and the copy still goes ahead.
            ErrorReporter2.report(e);
        }
        try (InputStream in = mActivityContext.getActivity().getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File pickDir = ServiceLocator.get(CacheDirProvider.class).getSubDir("pick");
            DocumentFile docFile = DocumentFile.fromSingleUri(mActivityContext.getActivity(), uri);
            File target = null;
            if (docFile != null && docFile.getName() != null && !TextUtils.isEmpty(docFile.getName())) {
                // Only the last path segment of the display name is kept, so a name like "a/b.pdf"
                // becomes "b.pdf".
                String name = new File(docFile.getName()).getName();
                if (!TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)) {
                    File candidate = new File(pickDir, name);
                    File parent = candidate.getCanonicalFile().getParentFile();
                    // The canonical parent must be the pick directory itself; otherwise the name
                    // is discarded.
                    if (parent != null && parent.equals(pickDir.getCanonicalFile())) {
                        target = candidate;
                    }
                }
            }
            if (target == null) {
                // Fallback for a missing or rejected name: a random UUID with a .tmp suffix.
                target = new File(pickDir, UUID.randomUUID().toString() + ".tmp");
            }
            FileCopier.copyStream(in, target);
            return target;
        } catch (Throwable t) {
            ErrorReporter2.report(t);
            return null;
        }
    }

    // Wraps one file as a single-element data array with code 1, and adds the md5 field only when
    // the request asked for it. If a put throws, the error is reported and the fields set so far
    // are still returned.
    public final String singleFileJson(PendingPickRequest request, @NonNull File file) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", 1);
            JSONArray array = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("file", file.getAbsolutePath());
            item.put("fileName", file.getName());
            if (request.needMd5) {
                item.put("md5", Md5Calculator.calculateMd5(file));
            }
            item.put("size", file.length());
            array.put(item);
            obj.put("data", array);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return obj.toString();
    }

    // Uses the same layout as singleFileJson with one data entry per file, in the order given;
    // here the MD5 is computed from the absolute path.
    public final String multiFileJson(PendingPickRequest request, List<File> files) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", 1);
            JSONArray array = new JSONArray();
            for (File file : files) {
                JSONObject item = new JSONObject();
                item.put("file", file.getAbsolutePath());
                item.put("fileName", file.getName());
                if (request.needMd5) {
                    item.put("md5", Md5Calculator.calculateMd5ByPath(file.getAbsolutePath()));
                }
                item.put("size", file.length());
                array.put(item);
            }
            obj.put("data", array);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return obj.toString();
    }

    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
      // Taking the request also removes it, so a second result for the same code is ignored, as is
      // any code that has no pending entry.
      PendingPickRequest request = takeRequest(requestCode);
        if (request == null) return;
        // Cancellation is reported with code 2, which keeps it apart from the generic failure code
        // 0.
        if (resultCode == Activity.RESULT_CANCELED) {
            request.callback.callback(errorJson(2));
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            request.callback.callback(errorJson(0));
            return;
        }
        if (!request.multiple) {
            Uri uri = data.getData();
            if (uri == null) {
                request.callback.callback(errorJson(0));
                return;
            }
            File localFile = copyUriToCache(uri);
            if (localFile == null || !localFile.exists()) {
                request.callback.callback(errorJson(0));
                return;
            }
            request.callback.callback(singleFileJson(request, localFile));
            return;
        }

        /* 多选：遍历ClipData，逐个拷贝到 pick 目录。 */
        ClipData clipData = data.getClipData();
        // A multi-selection request can still come back without ClipData. In that case the primary
        // Uri, if there is one, is handled like a single selection and answered with
        // singleFileJson.
        if (clipData == null) {
            Uri single = data.getData();
            File local = single == null ? null : copyUriToCache(single);
            if (local == null || !local.exists()) {
                request.callback.callback(errorJson(0));
                return;
            }
            request.callback.callback(singleFileJson(request, local));
            return;
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < clipData.getItemCount(); i++) {
            Uri uri = clipData.getItemAt(i).getUri();
            // Items with no Uri, or whose copy fails, are skipped, so the callback may list fewer
            // files than were picked; only an empty list becomes code 0.
            if (uri == null) continue;
            File local = copyUriToCache(uri);
            if (local != null && local.exists()) {
                files.add(local);
            }
        }
        if (files.isEmpty()) {
            request.callback.callback(errorJson(0));
            return;
        }
        request.callback.callback(multiFileJson(request, files));
    }

    /* ------------------------------------------------------------------
     * Activity 结果分发
     * ------------------------------------------------------------------ */

    @Override
    public void onMainViewResult(int requestCode, int resultCode, Intent data) {
        super.onMainViewResult(requestCode, resultCode, data);
        // The result is handled on IoScheduler because handling it copies files and may compute
        // MD5 values.
        IoScheduler.getInstance().execute(() -> dispatchActivityResult(requestCode, resultCode, data));
    }

    /* ------------------------------------------------------------------
     * 内部请求映射（含 callback）
     * ------------------------------------------------------------------ */

    public final synchronized void putRequest(int requestCode, PendingPickRequest request) {
        pendingRequests.put(requestCode, request);
    }

    // The get and the remove happen under the same lock, so each pending request is handed out at
    // most once.
    public final synchronized PendingPickRequest takeRequest(int requestCode) {
        PendingPickRequest request = pendingRequests.get(requestCode);
        pendingRequests.remove(requestCode);
        return request;
    }
}
