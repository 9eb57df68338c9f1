package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored opening-ad config (preferences "ad_config", key "openAppAd") and the ad flags of
 * this launch.
 */
public class AdUtils {
    public static boolean hasAd;
    public static boolean adShown;

    public static SharedPreferences prefs() {
        return AdManager.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static String getRawConfig() {
        return prefs().getString("openAppAd", "");
    }

    /** The ad of the config, or null when there is none. */
    public static AdInfo parse(String raw) throws JSONException {
        return TextUtils.isEmpty(raw) ? null : new AdInfo(new JSONObject(raw));
    }

    public static boolean isValid(AdInfo adInfo) {
        return adInfo != null && !adInfo.items.isEmpty();
    }

    public static void setHasAd(boolean value) {
        hasAd = value;
    }

    public static void setAdShown(boolean value) {
        adShown = value;
    }
}
