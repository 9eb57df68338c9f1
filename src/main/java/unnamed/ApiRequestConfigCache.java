/*
 * A lazily created singleton holds an in-memory map from API name to ApiRequestConfig. The
 * constructor captures the stored section and the app domain, then loadConfigs fills the map in
 * two passes. The first pass reads the remote "apiRequestConfig" value, a map of name to path, and
 * gives each entry the app domain. The second pass reads JSON saved earlier under
 * "apiRequestConfigMap", whose entries replace legacy entries with the same name. updateConfigs
 * saves new JSON and swaps the map contents under the instance lock, and getConfig2 reads under
 * that same lock.
 */
package unnamed;

import android.text.TextUtils;

import com.valdevia.multicloud.api.bean.ApiRequestConfig;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 配置文件信息缓存
 */
public class ApiRequestConfigCache {

    public final StoredValue storage;
    public final String domain;
    /**
     * Written without the lock only while the constructor runs; afterwards it changes only inside
     * synchronized(this) in updateConfigs.
     */
    public final HashMap<String, ApiRequestConfig> configMap;

    private ApiRequestConfigCache() {
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        AppConfigService configManager = ServiceLocator.getService(AppConfigService.class);
        configMap = new HashMap<>();
        String path = PrefsHolder.LOCAL_HOST.toString();
        storage = store.get(path);
        domain = configManager.getAppConfig().getConfig().getDomain();
        // This must come after storage and domain are assigned, because the legacy pass reads
        // domain and the stored pass reads storage.
        loadConfigs();
    }

    public static ApiRequestConfigCache getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final ApiRequestConfigCache INSTANCE = new ApiRequestConfigCache();

        public static ApiRequestConfigCache getInstance() {
            return INSTANCE;
        }
    }

    public final void loadConfigs() {
        // The legacy pass runs first so that putAll in loadFromStorage overwrites any legacy entry
        // with the same name.
        loadLegacyConfigs();
        loadFromStorage();
    }

    public String getConfigJson() {
        return storage.getString("apiRequestConfigMap", "");
    }

    public final void loadFromStorage() {
        String text = getConfigJson();
        // An empty saved string, or JSON that yields a null or empty map, leaves the map exactly
        // as the legacy pass left it.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Type type = new TypeToken<Map<String, ApiRequestConfig>>(){}.getType();
        Map<String, ApiRequestConfig> map = JsonUtils.fromJson(text, type);
        if(null == map || map.isEmpty()) {
            return;
        }
        configMap.putAll(map);
    }

    public void updateConfigs(String text) {
        if(TextUtils.isEmpty(text)) {
            return;
        }
        Type type = new TypeToken<Map<String, ApiRequestConfig>>(){}.getType();
        Map<String, ApiRequestConfig> map = JsonUtils.fromJson(text, type);
        // The text is saved only after it parses to a non-empty map, so an empty payload never
        // wipes the current configs. A valid payload replaces every entry, legacy ones included.
        if(null == map || map.isEmpty()) {
            return;
        }
        storage.putString("apiRequestConfigMap", text);
        synchronized (this) {
            configMap.clear();
            configMap.putAll(map);
        }
    }

    public ApiRequestConfig getConfig2(String api) {
        synchronized (this) {
            // Returns null for an API name that has no entry.
            return configMap.get(api);
        }
    }

    public final void loadLegacyConfigs() {
        String text = readRemoteConfigJson();
        if(TextUtils.isEmpty(text)) {
            return;
        }

        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> map = JsonUtils.fromJson(text, type);
        if(null == map || map.isEmpty()) {
            return;
        }

        Set<String> keys = map.keySet();
        // Each value becomes the path, paired with the domain captured at construction; for
        // example {"login":"/v1/login"} yields path "/v1/login" on the app domain.
        for(String key: keys) {
            ApiRequestConfig config = new ApiRequestConfig();
            config.setPath(map.get(key));
            config.setDomain(domain);
            configMap.put(key, config);
        }
    }

    public String readRemoteConfigJson() {
        AppConfigService configManager = ServiceLocator.getService(AppConfigService.class);
        String text = configManager.getAppConfig()
                .getConfig().getValue("apiRequestConfig");
        return text;
    }

}
