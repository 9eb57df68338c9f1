package unnamed;

import android.text.TextUtils;

import com.autonavi.utils.encrypt.MD5Util;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad items kept for later launches (preferences "ad_config", key "items") and their images,
 * downloaded ahead into the folder "ad" of the app's root (not the cache, which every start
 * empties).
 */
public class AdCache {

    public static void save(List<String> items) {
        AdUtils.prefs().edit().putString("items", new JSONArray(items).toString()).apply();
    }

    public static File fileOf(String url) {
        String root = PathUtils.getRootPath(AdManager.getContext(), AdManager.getConfigString("sdRoot"));
        return new File(new File(root, "ad"), MD5Util.getStringMD5(url));
    }

    public static void prefetch(List<String> items) {
        for (String url : items) {
            File file = fileOf(url);
            if (TextUtils.isEmpty(url) || file.exists()) {
                continue;
            }
            file.getParentFile().mkdirs();
            try {
                JSONObject task = new JSONObject().put("url", url).put("file_path", file.getAbsolutePath());
                ServiceLocator.get(NetworkClient.class).downloadFile(task.toString(), result -> { });
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }
        }
    }
}
