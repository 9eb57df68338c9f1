/*
 * Supplies the values a CredentialProvider needs for text-to-speech: device id, version, key,
 * encryption helpers and short-lived STS credentials. requestCredentials delegates to
 * requestStsCredentials. That method reads the endpoint from remote config, builds a JSON request
 * description and hands it to NetworkClient. The asynchronous response reaches the callback as the
 * credential data string or as null.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.multicloud.api.bean.ApiRequestConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TtsCredentialClient implements CredentialProvider {
    public final SdkInfo sdkInfo;
    public AppContext appContext;

    public TtsCredentialClient(AppContext appContext, @NonNull SdkInfo sdkInfo) {
        this.appContext = appContext;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public String encrypt(String token) {
        CryptoCodec cryptoCodec = Services.findService(CryptoCodec.class);
        return cryptoCodec.encrypt(token);
    }

    @Override
    public String getVersion() {
        String versionName = sdkInfo.getVersionName();
        // Falls back to "1.4" when the SDK info has no version name.
        return TextUtils.isEmpty(versionName) ? "1.4" : versionName;
    }

    @Override
    public String getDeviceId() {
        // Tries the diu, then the adiu, then a stored setting, each only if the one before is
        // empty; the result can still be empty.
        DeviceIdProvider service = Services.findService(DeviceIdProvider.class);
        String deviceId = service.getDiu();
        if (TextUtils.isEmpty(deviceId)) deviceId = service.getAdiu();
        if (TextUtils.isEmpty(deviceId)) {
            AppSettings appSettings = Services.findService(AppSettings.class);
            deviceId = appSettings.getString("taobaoId", "");
        }
        return deviceId;
    }

    public final void requestStsCredentials(final CredentialCallback callback) {
        ApiConfigProvider apiConfigProvider = Services.findService(ApiConfigProvider.class);
        String originValue = apiConfigProvider.getConfigValue("TTS_GET_CREDENTIALS");
        ApiRequestConfig config = JsonParser.parse(originValue, ApiRequestConfig.class);

        // Domain and path are joined with no separator, so the config values must supply any
        // slash.
        String url = config.getDomain() + config.getPath();

        String host = config.getHost();
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("url", url);
            bundle.put("method", "post");

            JSONObject aosSignObj = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("_yy_eid");
            signArray.put("channel");
            aosSignObj.put("sign", signArray);
            bundle.put("aosSign", aosSignObj);

            // A Host header is sent only when the config gives a non-empty host.
            if (!TextUtils.isEmpty(host)) {
                JSONObject headersObj = new JSONObject();
                headersObj.put("Host", host);
                bundle.put("headers", headersObj);
            }
        } catch (JSONException ignored) {
        }

        String params = bundle.toString();
        NetworkClient networkClient = Services.findService(NetworkClient.class);
        networkClient.fetch(params, new INetCallback() {
            @Override
            public void onResponse(Bundle bundle) {
                int statusCode = bundle.getInt("statusCode");
                String response = bundle.getString("response");
                // HTTP failures and empty bodies report the raw status and body, then yield null.
                if (statusCode != 200 || TextUtils.isEmpty(response)) {
                    StsReporter.getInstance().report("requestSTS", statusCode, response);
                    callback.onResult(null);
                    return;
                }

                try {
                    JSONObject responseJson = new JSONObject(response);
                    int code = responseJson.optInt("code");
                    String msg = responseJson.optString("msg");

                    // The business code and message are reported for every parsed response,
                    // successful or not.
                    StsReporter.getInstance().report("requestSTS", code, msg);

                    // Only code 1 counts as success; optString returns an empty string when "data"
                    // is missing, so a success can deliver an empty string.
                    if (code != 1) {
                        callback.onResult(null);
                        return;
                    }

                    String data = responseJson.optString("data");
                    callback.onResult(data);
                } catch (JSONException ignored) {
                    // Unparsable JSON also yields null, so the callback is called exactly once on
                    // every path through onResponse.
                    callback.onResult(null);
                }
            }
        });
    }

    @Override
    public String decrypt(String securePlaintext) {
        CryptoCodec cryptoCodec = Services.findService(CryptoCodec.class);
        // Runs the text through CryptoCodec.encodeText and returns the input unchanged when that
        // result is empty.
        String decryptedText = cryptoCodec.encodeText(securePlaintext);

        if (TextUtils.isEmpty(decryptedText)) return securePlaintext;

        return decryptedText;
    }

    @Override
    public void requestCredentials(CredentialCallback callback) {
        requestStsCredentials(callback);
    }

    @Override
    public String getTtsKey() {
        return appContext.getConfig().getString("aliTtsKey");
    }
}
