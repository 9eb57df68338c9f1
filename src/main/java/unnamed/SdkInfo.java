package unnamed;

import org.json.JSONObject;

/**
 * The cloud "tts" settings: whether the Ali engine is on, how many failed inits switch engines,
 * and the SDK version the credentials are asked for.
 */
public class SdkInfo {
    public boolean aliTtsEnabled = true;
    public int maxRetryCount = 3;
    public String versionName = "";

    public static SdkInfo fromJson(JSONObject json) {
        SdkInfo info = new SdkInfo();
        info.aliTtsEnabled = json.optBoolean("aliTts", true);
        info.maxRetryCount = json.optInt("maxRetryCount", 3);
        info.versionName = json.optString("versionName");
        return info;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getVersionName() {
        return versionName;
    }

    /** On when the cloud allows it and no earlier switch saved isAliTts false. */
    public boolean isAliTtsEnabled(AppContext host) {
        return aliTtsEnabled && ServiceLocator.get(AppSettings.class).getBoolean("isAliTts", true);
    }
}
