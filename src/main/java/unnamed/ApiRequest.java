/*
 * Assembles one request object from parameters, headers and a JSON body text held in the url
 * field. Callers set fields or call the setters, then call buildGet, buildPostJson or
 * buildRawPost. The signing builders fill the common-parameter map through addDeviceParams, stamp
 * device and signing headers through addCommonParams, and copy the header map into the new
 * request. addCommonParams must run after every other header is put, because the signature is
 * computed over the headers present at that moment.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

    public boolean needSign;
    /**
     * Set by parseUrlParams; when true, buildSignedBody also copies the params into the JSON body.
     */
    public boolean useQueryString;
    public String rawBody;
    /**
     * Defaults to ten seconds; setTimeout overwrites it and each builder passes it to the request.
     */
    public int timeoutMillis = 10000;
    /**
     * Passed to setMaxRetries by each builder; zero by default.
     */
    public int retryCount = 0;

    public RequestParams params;
    public AppConfig appConfig;
    /**
     * When false, addCommonParams leaves out the _yy_tk token header; the other headers are still
     * added.
     */
    public boolean addCommonParams = true;

    /**
     * The request created by the most recent build call; each builder replaces it.
     */
    public BaseRequest2 request;
    public boolean isAsync;
    public boolean useDefaultHeaders = true;

    /**
     * The builders treat this as body text, not an address: it is parsed as a JSON object for
     * flags and body fields, or sent unchanged as UTF-8 bytes on the sync paths.
     */
    public String url;
    public JSONObject jsonBody;
    public JSONObject formJson;
    public boolean useEncryption;

    /**
     * JSON object text whose entries are copied as strings into the common params before signing;
     * a parse failure is reported and the build goes on without them.
     */
    public String extraParamsJson;

    /**
     * Caller-supplied map copied into the common params by addDeviceParams before the device keys,
     * so a device key of the same name replaces it; it must not be null there, since putAll
     * rejects null.
     */
    public final Map<String, String> headers;

    private static final String K_DIFFROM = "diffrom";
    private static final String F_COMMON_PARAMS = "commonParams";

    /**
     * The RequestParams is created here with the same config and async flag, so the delegating
     * setters below all act on it.
     */
    public ApiRequest(@NonNull AppConfig c, Map<String, String> headers, boolean isAsync) {
        appConfig = c;
        this.isAsync = isAsync;
        params = new RequestParams(c, isAsync);
        this.headers = headers;
    }

    public void setDebug(boolean debug) {
        params.setDebug(debug);
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setSignatureRaw(@NonNull String signatureRaw) {
        params.setSignatureRaw(signatureRaw);
    }

    public void setSignKey(@NonNull String signKey) {
        params.setSignKey(signKey);
    }

    public void setKeepAlive(boolean enable) {
        params.setKeepAlive(enable);
    }

    /**
     * Values above 100 are taken as milliseconds and smaller ones as seconds: 30 gives 30000 ms,
     * while 5000 stays 5000 ms.
     */
    public void setTimeout(int timeoutSeconds) {
        if(timeoutSeconds > 100){
            timeoutMillis = timeoutSeconds;
        }else
            timeoutMillis = timeoutSeconds * 1000;
    }

    /**
     * With useQueryString false, the whole string becomes the signature raw text. Otherwise a
     * string with neither ? nor & is read as one key=value pair or as a JSON object, and any other
     * string is split on & into pairs. An empty string returns before the flag is stored, so the
     * previous mode stays.
     */
    public void parseUrlParams(boolean useQueryString, @NonNull String parms) {
        if (TextUtils.isEmpty(parms)) {
            return;
        }
        this.useQueryString = useQueryString;
        params.setUseQueryString(useQueryString);
        if (useQueryString) {
            // Example: 'a=1' puts a -> 1 and 'a=' splits to one part and puts a -> empty, while
            // 'a=1=2' has three parts and falls through to the JSON parse.
            if (!parms.contains("?") && !parms.contains("&")) {
                try {
                    if (parms.contains("=")) {
                        String[] p = parms.split("=");
                        if (p.length == 2) {
                            this.putParam(p[0], p[1]);
                            return;
                        } else if (p.length == 1) {
                            this.putParam(p[0], "");
                            return;
                        }
                    }

                    // Text that is not a JSON object throws here and is dropped without a report,
                    // so no parameter is added.
                    JSONObject json = new JSONObject(parms);
                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (TextUtils.isEmpty(key)) {
                            continue;
                        }
                        this.putParam(key, json.optString(key));
                    }
                } catch (JSONException e) {
                    //do nothing
                }
            } else {
                // 'a=1&b=x%20y' puts a -> 1 and b -> 'x y'; only values are URI-decoded, and
                // pieces with two or more = signs are skipped.
                String[] p = parms.split("&");
                for (String param : p) {
                    String[] kv = param.split("=");
                    if (kv.length == 2) {
                        this.putParam(kv[0], Uri.decode(kv[1]));
                    }
                    if (kv.length == 1) {
                        this.putParam(kv[0], "");
                    }
                }
            }
        } else {
            this.setSignatureRaw(parms);
        }
    }

    public void putParam(@NonNull String key, @NonNull String value) {
        params.putParam(key, value);
    }

    public void setJsonBody(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
    }

    public JSONObject getJsonBody() {
        return jsonBody;
    }

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }

    /**
     * An empty string counts as no raw body.
     */
    public final boolean hasRawBody() {
        return !TextUtils.isEmpty(rawBody);
    }

    public void setFormJson(JSONObject formJson) {
        this.formJson = formJson;
    }

    public final boolean hasFormJson() {
        return formJson != null;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setUseDefaultHeaders(boolean enable) {
        this.useDefaultHeaders = enable;
    }

    public void setAddCommonParams(boolean enable) {
        this.addCommonParams = enable;
    }

    public void putHeader(@NonNull String key, @NonNull String value) {
        params.putHeader(key, value);
    }

    public void setCacheMode(int mode) {
        params.setCacheMode(mode);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Appends to signKeys, which addCommonParams passes to computeSign; duplicates are kept.
     */
    public void addSignKeys(@NonNull List<String> gatewayKeys) {
        signKeys.addAll(gatewayKeys);
    }

    public void setEncryption(boolean enable) {
        useEncryption = enable;
        params.setEncryption(enable);
    }

    /**
     * Chooses the request type by cache mode: 0 gives a GetRequest, 2 a DefaultSettings request,
     * and any other mode either the signed async post or, when sync, a ByteRequest. Each branch
     * then gets the current headers, the params as extra headers, and the timeout and retry
     * settings. appData is used only on the async branch, as the csid for the signing headers.
     */
    public BaseRequest2 buildGet(@Nullable String appData) {
        String url = this.url;
        if (params.getCacheMode() == 0) {
            request = new GetRequest();
            request.setUrl(params.getUrl());
        } else if (params.getCacheMode() == 2) {
            request = new DefaultSettings();
            request.setUrl(params.getUrl());
        } else if (isAsync) {
            // Runs before the content-type checks because it fills the device common params and
            // stamps the signing headers, which both sub-branches then carry; its returned text is
            // the body only in the PostRequest branch.
            String body = buildSignedBody(appData);
            Map<String, String> headers = params.getHeaders();
            // A raw or form JSON body selects a FormRequest; Content-Type defaults to
            // application/json unless it is already set under either spelling.
            if (hasRawBody() || hasFormJson()) {
                if (headers == null) {
                    this.putHeader("Content-Type", "application/json");
                } else if (TextUtils.isEmpty(headers.get("content-type")) && TextUtils.isEmpty(headers.get("Content-Type"))) {
                    this.putHeader("Content-Type", "application/json");
                }
                Map<String, String> p = params.getParams();
                Map<String, String> cp = params.getCommonParams();
                try {
                    // Each top-level field of the url JSON becomes a URI-encoded form parameter,
                    // e.g. {"q":"a b"} adds q -> a%20b; a parse error is reported and the form is
                    // built from the params already present.
                    if (!TextUtils.isEmpty(url)) {
                        JSONObject json = new JSONObject(url);
                        Iterator it = json.keys();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            p.put(key, Uri.encode(json.getString(key)));
                        }
                    }
                } catch (JSONException e) {
                    ErrorReporter2.report(e);
                }

                FormRequest formRequest = new FormRequest(params.getUrl(), p, cp, true);
                // The raw body wins when both are set; the form JSON is used only when rawBody is
                // empty.
                if (!TextUtils.isEmpty(rawBody)) {
                    formRequest.setRawBody(rawBody);
                } else if (formJson != null) {
                    formRequest.setJsonBody(formJson);
                }
                request = formRequest;
            } else {
                if (headers == null) {
                    this.putHeader("Content-Type", "application/json");
                } else if (TextUtils.isEmpty(headers.get("content-type"))) {
                    this.putHeader("Content-Type", "application/json");
                }
                request = new PostRequest();
                // The signed body is sent as UTF-8; an empty result leaves the request without a
                // body.
                if (!TextUtils.isEmpty(body)) {
                    try {
                        ((ByteRequest) request).setBody(body.getBytes("UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        ErrorReporter2.report(e);
                    }
                }

                request.setUrl(params.getUrl());
            }

        } else {
            // Without async, no device params or signing headers are added by this method.
            request = new ByteRequest();
            if (!TextUtils.isEmpty(url)) {
                try {
                    ((ByteRequest) request).setBody(url.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter2.report(e);
                }
            }

            request.setUrl(params.getUrl());
        }

        Map<String, String> h = params.getHeaders();
        if (h != null) {
            Iterator iterator = h.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, String> entry = (Entry) iterator.next();
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // Params go out as extra headers on every branch, but common params only when the request
        // is not async.
        request.addExtraHeaders(params.getParams());
        if (!this.isAsync()) {
            request.addExtraHeaders(params.getCommonParams());
        }

        request.setTimeoutMillis(timeoutMillis);
        request.setMaxRetries(retryCount);
        return request;
    }

    /**
     * Async: signs first, then posts as UTF-8 a JSON body made of the url field's object plus a
     * commonParams object holding every common param. Sync: sends the url field text as is. Unlike
     * buildGet, cache mode is not consulted and params are not added as extra headers.
     */
    public BaseRequest2 buildPostJson(@Nullable String appData) {
        String url = this.url;
        String body = extraParamsJson;
        if (this.isAsync()) {
            Map<String, String> headers = this.params.getHeaders();
            // Only the lower-case key is checked here.
            if (headers == null || TextUtils.isEmpty(headers.get("content-type"))) {
                this.putHeader("Content-Type", "application/json");
            }
            this.addDeviceParams();
            this.params.getUrl();
            Map<String, String> cp = this.params.getCommonParams();
            // Extra params are merged before addCommonParams so the signature, computed with cp,
            // covers them; a key here replaces a device key of the same name.
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject extraJson = new JSONObject(body);
                    Iterator keys = extraJson.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        cp.put(key, extraJson.optString(key));
                    }
                } catch (JSONException e) {
                    ErrorReporter2.report(e);
                }
            }
            this.addCommonParams(this.params.getCommonParams(), this.url, appData);
            // convert to body form
            JSONObject common = new JSONObject();
            Set entrySet = cp.entrySet();
            try {
                for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); ) {
                    Entry<String, String> entry = (Entry) iterator.next();
                    common.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }

            // An empty or invalid url field leaves an empty object, so the body is then just
            // {"commonParams":{...}}.
            JSONObject bodyJson = new JSONObject();
            try {
                if (!TextUtils.isEmpty(url)) {
                    bodyJson = new JSONObject(url);
                }
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }
            try {
                bodyJson.put(F_COMMON_PARAMS, common);
                url = bodyJson.toString();
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }

            request = new PostRequest();
            if (!TextUtils.isEmpty(url)) {
                try {
                    ((ByteRequest) request).setBody(url.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter2.report(e);
                }
            }
            // Added after the body is serialized, so output=bin is not inside the body's
            // commonParams object.
            params.getCommonParams().put(K_FORMAT, V_OUTPUT_BIN);
            request.setUrl(params.getUrl());
        } else {
            // As in buildGet, the sync path sends the url field's text unchanged as the body.
            request = new ByteRequest();
            if (!TextUtils.isEmpty(url)) {
                try {
                    ((ByteRequest) request).setBody(url.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter2.report(e);
                }
            }
            request.setUrl(params.getUrl());
        }
        Map<String, String> h = params.getHeaders();
        if (h != null) {
            Set entrySet = h.entrySet();
            for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> entry = (Entry) iterator.next();
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        request.setTimeoutMillis(timeoutMillis);
        request.setMaxRetries(retryCount);
        return request;
    }

    /**
     * Posts caller bytes unchanged to the base URL, handing params and signed common params to
     * RawPostRequest; the url field is read only for the forceOneApp and forceRemoveToken flags
     * during signing. A null body leaves the request without one.
     */
    public BaseRequest2 buildRawPost(@Nullable byte[] body, @Nullable String appData) {
        addDeviceParams();
        String url = params.getBaseUrl();
        Map<String, String> cp = params.getCommonParams();
        if (!TextUtils.isEmpty(extraParamsJson)) {
            try {
                JSONObject ex = new JSONObject(extraParamsJson);
                Iterator keys = ex.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    cp.put(key, ex.optString(key));
                }
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }
        }
        // Must follow the extra-params merge so the signature sees those keys.
        addCommonParams(params.getCommonParams(), this.url, appData);
        request = new RawPostRequest(url, params.getParams(), cp, useDefaultHeaders);

        if (body != null) {
            ((ByteRequest) request).setBody(body);
        }

        Map<String, String> h = params.getHeaders();
        if (h != null) {
            Iterator iterator = h.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, String> entry = (Entry) iterator.next();
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        request.setTimeoutMillis(timeoutMillis);
        request.setMaxRetries(retryCount);
        return request;
    }

    public boolean isAsync() {
        return isAsync;
    }

    public void setExtraParamsJson(String extraParamsJson) {
        this.extraParamsJson = extraParamsJson;
    }

    /**
     * Snapshot of the current headers as a JSON object, skipping a null key; addCommonParams
     * passes it to computeSign, so it holds every header put before _yy_sign. params.getHeaders()
     * must not be null here.
     */
    public JSONObject toJsonParams() {
        Set entrySet = params.getHeaders().entrySet();
        Map map = new HashMap();

        for (Iterator<Map.Entry<String,String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = (Entry) iterator.next();
            if (entry.getKey() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return new JSONObject(map);
    }

    public List<String> signKeys = new ArrayList<>();

    /**
     * Puts timestamp, SDK, eid, csid, token, device and location headers in a fixed order and ends
     * with _yy_sign, which must stay last because the signature uses the header snapshot taken at
     * that point. cp is used here only as signing input.
     */
    public final void addCommonParams(@NonNull Map<String, String> cp, String originalUrl, @Nullable String csid) {
        if (TextUtils.equals(appConfig.getAppType(), "3001")) {
            putHeader("_yy_domain", "400");
        }
        // Each call stamps the current time in milliseconds.
        putHeader("_yy_ts", "" + System.currentTimeMillis());
        putHeader("_yy_sdk", appConfig.getString("sdkVersion"));
        String eid = ServiceLocator.get(AppIdProvider.class).getEid();
        boolean removeToken = false;
        // Shorter strings, such as the empty object {}, are not parsed; flags count only as the
        // exact string "1", and a parse error keeps the default eid and the token.
        if (originalUrl != null && originalUrl.length() > 2) {
            try {
                JSONObject orgJson = new JSONObject(originalUrl);
                // force the default eid from the app config
                if (TextUtils.equals(orgJson.optString("forceOneApp", "0"), "1")) {
                    eid = appConfig.getString("eid");
                }
                removeToken = TextUtils.equals(orgJson.optString("forceRemoveToken"), "1");
            } catch (Exception e) {
                ErrorReporter2.report(e);
            }
        }
        putHeader("_yy_eid", eid);
        // An empty csid or one with no hyphen is replaced by a random UUID string, which always
        // contains hyphens.
        if (TextUtils.isEmpty(csid) || !csid.contains("-")) {
            csid = UUID.randomUUID().toString();
        }
        putHeader("_yy_csid", csid);

        // The token header is dropped when the url JSON has forceRemoveToken 1 or when
        // addCommonParams is false.
        if (!removeToken && addCommonParams) {
            putHeader("_yy_tk", appConfig.getString("token", ""));
        }
        putHeader("isfore", appConfig.getString("isAppInForeground", "0"));
        Application application = ServiceLocator.get(SdkProvider.class).getSdk().getApplication();
        putHeader("network", NetworkUtils.getNetworkName(application));
        putHeader("gps_num", String.valueOf(ServiceLocator.get(LocationService.class).getSatelliteCount()));
        putHeader("eq", getDeviceIdOrEmpty(application));
        String adcode = ServiceLocator.get(LocationService.class).getAdCode();
        if (!TextUtils.isEmpty(adcode)) {
            putHeader("_yy_adcode", adcode);
        }
        String uadcode = appConfig.getString("userAdCode", "");
        if (!TextUtils.isEmpty(uadcode)) {
            putHeader("_yy_u_adcode", uadcode);
        }
        putHeader("_yy_diu", ServiceLocator.get(DeviceIdProvider.class).getDiuInfo());
        putHeader("encrypt", "1");
        putHeader("encrypt_level", "1");
        // Signature inputs are signKeys, the header snapshot, cp, the url field text and the base
        // URL.
        String sign = computeSign(signKeys, toJsonParams(), cp, originalUrl, params.getBaseUrl());
        putHeader(HTTP_YY_SIGN, sign);
    }

    /**
     * Returns the cached battery level from DeviceInfo2 as text when the SDK config enables device
     * ids, otherwise an empty string.
     */
    public final String getDeviceIdOrEmpty(Context context) {
        return ServiceLocator.get(SdkProvider.class).getSdk().getConfig().isDeviceIdEnabled() ? String.valueOf(DeviceInfo2.getCachedBatteryLevel(context)) : "";
    }

    /**
     * Fills device and extra common params, stamps the signing headers, then builds a JSON body
     * from the url field's object, the params when useQueryString is set, and a commonParams
     * object. Without a raw body, that JSON text is passed through CryptoCodec.decodeText and
     * returned; with a raw body, the url field text is returned unchanged, though the headers are
     * still stamped.
     */
    public final String buildSignedBody(String csid) {
        String data = url;
        addDeviceParams();
        params.getUrl();
        Map<String, String> cp = params.getCommonParams();
        try {
            if (!TextUtils.isEmpty(extraParamsJson)) {
                JSONObject ex = new JSONObject(extraParamsJson);
                Iterator keys = ex.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    cp.put(key, ex.optString(key));
                }
            }
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }

        addCommonParams(params.getCommonParams(), url, csid);
        // convert to body form
        JSONObject common = new JSONObject();
        Set entrySet = cp.entrySet();
        try {
            for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> entry = (Entry) iterator.next();
                common.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }

        // An empty or invalid url field gives an empty object, so only commonParams and any query
        // params reach the body.
        JSONObject bodyJson = new JSONObject();

        try {
            if (!TextUtils.isEmpty(data)) {
                bodyJson = new JSONObject(data);
            }
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }

        // query parameters are merged into the body as well
        if (useQueryString) {
            try {
                Map<String, String> p = params.getParams();
                for (Map.Entry<String, String> entry : p.entrySet()) {
                    // Query params are put after the url fields, so a param with the same key
                    // replaces the url's value; commonParams is put last and replaces a field of
                    // that name.
                    bodyJson.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception ex) {
                ErrorReporter2.report(ex);
            }
        }

        try {
            bodyJson.put(F_COMMON_PARAMS, common);
            // only encode the JSON body when no raw body is set
            if (!hasRawBody()) {
                CryptoCodec enc = ServiceLocator.get(CryptoCodec.class);
                data = enc.decodeText(bodyJson.toString());
            }
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }

        return data;
    }

    /**
     * Encodes the last known location as 32 hex digits, longitude then latitude, each scaled by
     * one million and formatted with %016X. Example: longitude 1.5 gives 1500000, printed as
     * 000000000016E360; a negative value prints in 32-bit two's-complement form, so -1 gives
     * 00000000FFFFFFFF. Without a location both halves are zeros and diffrom is deviceInfo; with
     * one, illegalPos gets the unrounded lat,lon text.
     */
    public final String buildLocationCode(Map<String, String> cp) {
        Location location = ServiceLocator.get(LocationService.class).getLocationHolder().getLastLocation();
        int lat = 0;
        int lon = 0;
        if (location != null) {
            // new BigDecimal(double) takes the exact binary value. It is then rounded HALF_UP to
            // COORDINATE_DECIMALS (6) decimal places.
            double alon = (new BigDecimal(location.getLongitude())).setScale(
                COORDINATE_DECIMALS, RoundingMode.HALF_UP).doubleValue();
            double alat = (new BigDecimal(location.getLatitude())).setScale(
                COORDINATE_DECIMALS, RoundingMode.HALF_UP).doubleValue();
            // The cast drops any fraction left after scaling; int covers about ±2147 degrees,
            // enough for any valid coordinate.
            lon = (int) (alon * 1000000);
            lat = (int) (alat * 1000000);
            cp.put(K_ILLEGALPOS, location.getLatitude() + "," + location.getLongitude());
            cp.put(K_DIFFROM, V_LOCATIONSDK);
        } else {
            cp.put(K_DIFFROM, V_DEVICEINFO);
        }
        return String.format("%016X", lon) + String.format("%016X", lat);
    }

    private static final String K_ILLEGALPOS = "illegalPos";
    private static final String V_LOCATIONSDK = "locationSDK";
    private static final String V_DEVICEINFO = "deviceInfo";
    private static final String HTTP_YY_SIGN = "_yy_sign";
    private static final String K_FORMAT = "output";
    private static final String V_OUTPUT_BIN = "bin";
    private static final int COORDINATE_DECIMALS = 6;

    /**
     * Reads bizVersionCode from the store named by PrefsHolder.SharedPreferences, returning empty
     * when absent; addDeviceParams adds it only when non-empty.
     */
    public static String getBizVersionCode() {
        KeyValueStore preferenceManager = ServiceLocator.get(KeyValueStore.class);
        return preferenceManager.get(PrefsHolder.SharedPreferences.toString()).getString("bizVersionCode", "");
    }

    /**
     * Fills common params in order: the constructor headers first, then device ids, config values,
     * bizVersionCode, dif and network details, so each later put replaces an earlier key of the
     * same name. diu falls back to adiu when empty: an empty diu with adiu X gives diu=X and diu2
     * empty.
     */
    public final void addDeviceParams() {
        String diu = ServiceLocator.get(DeviceIdProvider.class).getDiu();
        String adiu = ServiceLocator.get(DeviceIdProvider.class).getAdiu();
        Map<String, String> cp = params.getCommonParams();
        cp.putAll(headers);
        cp.put(K_DIU, TextUtils.isEmpty(diu) ? adiu : diu);
        cp.put(K_DIU1, appConfig.getString("diu1", ""));
        cp.put(K_ADIU, adiu);
        cp.put(K_DIU2, diu);
        cp.put(K_DIU3, appConfig.getString("imsi", ""));
        cp.put(K_DSRC, appConfig.getString("dsrc", "AppStore"));
        cp.put(K_CHANNEL, appConfig.getChannel());
        //dbm
        cp.put(V_DBM, appConfig.getString(V_DBM,"0"));

        String biz = getBizVersionCode();
        if (!TextUtils.isEmpty(biz)) {
            cp.put(K_BIZ_VERSION_CODE, biz);
        }
        String dif;
        Map<String, String> headers = this.params.getHeaders();
        // A caller-supplied dif header is used as is and sets diffrom to ajx; otherwise the
        // location code is built, and that sets diffrom itself.
        if (headers != null && headers.containsKey("dif")) {
            dif = headers.get("dif");
            cp.put(K_DIFFROM, "ajx");
        } else {
            dif = buildLocationCode(cp);
        }
        cp.put(K_DIF, dif);
        Application app = ServiceLocator.get(SdkProvider.class).getSdk().getApplication();
        cp.put(K_NET_TYPE, "" + NetworkUtils.getNetType(app));
        cp.put(K_OPERATOR, NetworkUtils.getOperator(app));
    }

    private static final String K_DSRC = "dsrc";
    private static final String K_CHANNEL = "channel";

    private static final String V_DBM = "dbm";
    private static final String K_OPERATOR = "operator";
    private static final String K_NET_TYPE = "netType";

    private static final String K_BIZ_VERSION_CODE = "bizVersionCode";

    private static final String K_DIU1 = "diu1";
    private static final String K_DIF = "dif";

    private static final String K_ADIU = "adiu";

    private static final String K_DIU2 = "diu2";
    private static final String K_DIU3 = "diu3";

    private static final String K_DIU = "diu";

    /**
     * Delegates to RequestParams, adding the app config.
     */
    public String computeSign(List<String> signKeys, JSONObject jo, Map<String, String> cp, String url, String baseUrl) {
        return params.computeSign(appConfig, signKeys, jo, cp, url, baseUrl);
    }


}
