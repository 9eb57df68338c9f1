package unnamed;

import com.dtf.face.config.CustomUIConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The custom UI texts per page type and error code, made once and kept until reset.
 */
public class UiConfigFactory {
    private static final Map<String, CustomUIConfig> CACHE = new HashMap<>();

    public static synchronized CustomUIConfig getCustomUiConfig(int catType, String errCode) {
        String key = catType + "|" + errCode;
        CustomUIConfig config = CACHE.get(key);
        if (config == null) {
            config = new CustomUIConfig();
            config.errMsg = FaceVerifyController.getInstance().getExtra(errCode);
            CACHE.put(key, config);
        }
        return config;
    }

    public static synchronized void reset() {
        CACHE.clear();
    }
}
