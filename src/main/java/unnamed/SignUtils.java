package unnamed;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signature and device info of the WebSocket client: scode is the MD5 of the sign text, the
 * timestamp and the app key; XINFO describes the device.
 */
public class SignUtils {

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String sign(Context context, String timestamp, String signText) {
        return RequestParams.md5Hex(signText + "@" + timestamp + "@" + KeyUtils.getKey(context));
    }

    public static String getXInfo(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("platform", "android");
        info.put("system", Build.VERSION.RELEASE);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("package", context.getPackageName());
        return info.toString();
    }
}
