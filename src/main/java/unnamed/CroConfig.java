package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CRO's cloud config (COMMON.audioRecordCROConfig): on/off, memory control and its limit in MiB,
 * the segment interval in seconds and frame mode.
 */
public class CroConfig {
    public boolean enable;
    public boolean enableMemOpt;
    public int croMMLimit = 300;
    public int intervalSeconds;
    public boolean frameMode;

    /** The config of this JSON; defaults (off) for empty or bad input. */
    public static CroConfig parse(String json) {
        CroConfig config = new CroConfig();
        if (TextUtils.isEmpty(json)) {
            return config;
        }
        try {
            JSONObject o = new JSONObject(json);
            config.enable = o.optBoolean("enable");
            config.enableMemOpt = o.optBoolean("enableMemOpt");
            config.croMMLimit = o.optInt("croMMLimit", 300);
            config.intervalSeconds = o.optInt("intervalSeconds");
            config.frameMode = o.optBoolean("frameMode");
        } catch (JSONException ignored) {
        }
        return config;
    }

    public boolean isCroEnable() {
        return enable;
    }

    public boolean isCroMMControlEnable() {
        return enableMemOpt;
    }
}
