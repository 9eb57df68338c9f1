package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The URL, params, common params, headers and signing settings of one ApiRequest.
 */
public class RequestParams {
    public final AppConfig appConfig;
    public final boolean async;
    public String baseUrl;
    public boolean debug;
    public String signatureRaw;
    public String signKey;
    public boolean keepAlive = true;
    public boolean useQueryString;
    public boolean encryption;
    public int cacheMode = 1;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> commonParams = new LinkedHashMap<>();
    public Map<String, String> headers;

    public RequestParams(AppConfig appConfig, boolean async) {
        this.appConfig = appConfig;
        this.async = async;
    }

    /** The URL with the params as its query. */
    public String getUrl() {
        return appendQuery(baseUrl, params, null, false);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setSignatureRaw(String signatureRaw) {
        this.signatureRaw = signatureRaw;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setUseQueryString(boolean useQueryString) {
        this.useQueryString = useQueryString;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void putHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * MD5 (hex) of "key=value" for each sign key, in the given order, taken from the headers, then
     * the common params, then the params, then the request text's JSON body, joined with '&',
     * followed by the raw signature text (or the request text) and the sign key (the app's, unless
     * one is set).
     */
    public String computeSign(AppConfig config, List<String> signKeys, JSONObject headers, Map<String, String> cp,
            String urlJson, String baseUrl) {
        StringBuilder text = new StringBuilder();
        JSONObject body = new JSONObject();
        try {
            body = new JSONObject(urlJson);
        } catch (Exception e) {
            // not a JSON body: its keys are not signed
        }
        for (String key : signKeys) {
            String value = headers.has(key) ? headers.optString(key) : cp.containsKey(key) ? cp.get(key)
                    : params.containsKey(key) ? params.get(key) : body.optString(key, null);
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(value == null ? "" : value);
        }
        text.append('@').append(TextUtils.isEmpty(signatureRaw) ? (urlJson == null ? "" : urlJson) : signatureRaw);
        String key = TextUtils.isEmpty(signKey) ? ServiceLocator.get(AppIdProvider.class).getSignKey() : signKey;
        text.append('@').append(key == null ? "" : key);
        return md5Hex(text.toString());
    }

    public static String md5Hex(String text) {
        return CommonUtils.computeMd5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The URL with both maps appended as its query; values are encoded unless already so. */
    public static String appendQuery(String url, Map<String, String> params, Map<String, String> more, boolean encoded) {
        StringBuilder query = new StringBuilder();
        for (Map<String, String> map : new Map[] {params, more}) {
            if (map == null) {
                continue;
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                query.append(Uri.encode(entry.getKey())).append('=').append(encoded ? value : Uri.encode(value));
            }
        }
        if (query.length() == 0 || url == null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
