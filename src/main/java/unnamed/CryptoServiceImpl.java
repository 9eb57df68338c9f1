/*
 * Implements the codec interface by forwarding every call straight to a static BasaltService
 * method, adding no checks, conversions or error handling of its own. The router annotation
 * registers it as a singleton for both the codec and the app-lifecycle interfaces. On app creation
 * the base hook runs first, then init gathers device, config and location values into one JSON
 * string and passes it, with the Ajx module message interface, to BasaltService.init.
 */
package unnamed;

import android.os.Build;

import com.autonavi.minimap.ajx3.Ajx;
import com.valdevia.android.jni.BasaltService;
import com.valdevia.router.interfaces.annotation.RouterService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加解密服务实现类
 */
@RouterService(
        interfaces = {CryptoCodec.class, AppLifecycleService.class},
        priority = 1700,
        singleton = true)
public class CryptoServiceImpl extends AppServiceBase implements CryptoCodec {

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        // Runs after the base hook because init reads mAppContext, which is inherited from the
        // base class.
        init();
    }

    @Override
    public String decryptText(String encrypted) {
        // The result is whatever BasaltService.getQueryParams returns for the input, passed back
        // unchanged.
        return BasaltService.getQueryParams(encrypted);
    }

    @Override
    public byte[] decodeBytes(byte[] data) {
        return BasaltService.decryptBytes(data);
    }

    @Override
    public String encodeText(String text) {
        // Delegates to BasaltService.decrypt, which is the call this method makes despite its own
        // name.
        return BasaltService.decrypt(text);
    }

    @Override
    public String encrypt(String text) {
        return BasaltService.encrypt(text);
    }

    @Override
    public String decodeText(String text) {
        return BasaltService.getBodyParams(text);
    }

    @Override
    public String decryptWithKey(String encrypted, String key) {
        // Arguments reach encodeByKey in the same order, text first and key second.
        return BasaltService.encodeByKey(encrypted, key);
    }

    @Override
    public String encryptWithKey(String plainText, String key) {
        // Arguments reach decodeByKey in the same order, text first and key second.
        return BasaltService.decodeByKey(plainText, key);
    }

    @Override
    public String hashText(String text) {
        return BasaltService.getResponse(text);
    }

    @Override
    public byte[] encryptBytes(byte[] data) {
        return BasaltService.encryptBytes(data);
    }

    public final void init() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("sysVersion", Build.VERSION.RELEASE);
            // Each of the six looked-up values below falls back to an empty string when null, so a
            // missing value still produces its key.
            String cpu = mAppContext.getConfig().getValue("cpu");
            jsonObject.put("cpu", cpu != null ? cpu : "");
            String adiu = ServiceLocator.getService(LocationService.class).getAdiu();
            jsonObject.put("adiu", adiu != null ? adiu : "");
            String tenantId = ServiceLocator.getService(AppIdProvider.class).getTenantId();
            jsonObject.put("tenantId", tenantId != null ? tenantId : "");
            String sdkVersion = mAppContext.getConfig().getValue("sdkVersion");
            // The config key is sdkVersion, but it is stored under the JSON key sdk.
            jsonObject.put("sdk", sdkVersion != null ? sdkVersion : "");
            String dibv = mAppContext.getConfig().getValue("dibv");
            jsonObject.put("dibv", dibv != null ? dibv : "");
            String adcode = ServiceLocator.getService(LocationService.class).getAdcode();
            jsonObject.put("adcode", adcode != null ? adcode : "");
            // BasaltService.init receives the serialized JSON text, not the JSONObject itself.
            BasaltService.init(jsonObject.toString(), Ajx.getInstance().getAjx3ModuleMessageInterfaceInstance());
        } catch (JSONException e) {
            // On a JSONException, BasaltService.init is skipped entirely and the error is only
            // reported.
            ErrorReporter2.report(e);
        }
    }
}
