/*
 * Supplies IM auth tokens by posting a login request through HttpService and handing the result to
 * the SDK callback. OnCallback reads a route config from ApiRouteService and builds a JSON request
 * descriptor with url, method, body, a list of field names under aosSign and an optional Host
 * header. It passes that descriptor as a string to fetch. The response handler reports each
 * outcome to AnalyticsService under "IM" and then calls OnSuccess with the two tokens or OnFailure
 * with code -5.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.ark.AIMAuthToken;
import com.alibaba.android.ark.AIMAuthTokenCallback;
import com.alibaba.android.ark.AIMAuthTokenGotCallback;
import com.alibaba.android.ark.AIMUserId;
import com.valdevia.multicloud.api.bean.ApiRequestConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetchCallback extends AIMAuthTokenCallback {

    /**
     * Source of deviceId and appKey for the request body.
     */
    public final AuthConfig authConfig;

    public TokenFetchCallback(AuthConfig config) {
        this.authConfig = config;
    }

    @Override
    public void OnCallback(AIMUserId uid, final AIMAuthTokenGotCallback callback) {
        JSONObject request = new JSONObject();

        try {
            ApiRouteService routeService = ServiceLocator.getService(ApiRouteService.class);
            // The route is a JSON string parsed into ApiRequestConfig; the request url is its
            // domain followed by its path.
            String loginDingtalkRequest = routeService.getRoute("LOGIN_DINGTALK");

            ApiRequestConfig config = JsonUtils.fromJson(loginDingtalkRequest, ApiRequestConfig.class);
            String url = config.getDomain() + config.getPath();
            String host = config.getHost();

            request.put("url", url);
            request.put("method", "post");

            JSONObject body = new JSONObject();
            body.put("deviceId", authConfig.deviceId);
            body.put("appKey", authConfig.appKey);
            // appUid is the user id the SDK is asking a token for.
            body.put("appUid", uid.uid);

            JSONObject aosSign = new JSONObject();
            JSONArray signArray = new JSONArray();
            signArray.put("_yy_eid");
            signArray.put("_yy_ts");
            signArray.put("channel");
            signArray.put("appUid");
            signArray.put("appKey");
            // aosSign carries only the names of fields to sign, not their values.
            aosSign.put("sign", signArray);

            request.put("aosSign", aosSign);
            request.put("body", body);

            // The Host header is added only when the route config names a host.
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                request.put("headers", headers);
            }
        } catch (JSONException e) {
            // ignore
        }

        HttpService httpService = ServiceLocator.getService(HttpService.class);
        httpService.fetch(request.toString(), new TransferCallback() {
            @Override
            public void onResponse(Bundle result) {
                // The result bundle carries the HTTP status under statusCode and the raw body
                // under response.
                int httpStatusCode = result.getInt("statusCode");
                String response = result.getString("response");
                try {
                    // Any status other than 200 fails without parsing the body; the raw body text
                    // goes into the failure message.
                    if (httpStatusCode != 200) {
                        Map<String, String> info = new HashMap<>();
                        info.put("action", "IMTokenCallback.failed");
                        info.put("msg", "httpStatusCode:" + httpStatusCode);
                        AnalyticsService analyticsService = ServiceLocator.getService(AnalyticsService.class);
                        analyticsService.report("IM", info);

                        callback.OnFailure(-5, "fetch token http error:" + response);
                        return;
                    }
                    try {
                        JSONObject resp = new JSONObject(response);
                        // A missing code reads as 0 and so counts as a failure; only 1 is success.
                        int code = resp.optInt("code", 0);
                        if (code == 1) {
                            Map<String, String> info = new HashMap<>();
                            info.put("action", "IMTokenCallback.success");
                            info.put("msg", resp.toString());
                            AnalyticsService analyticsService = ServiceLocator.getService(AnalyticsService.class);
                            analyticsService.report("IM", info);

                            // If data is missing, optJSONObject gives null and the next line
                            // throws; the catch below then reports a failure, and a missing token
                            // key does the same through getString.
                            JSONObject data = resp.optJSONObject("data");
                            String accessToken = data.getString("accessToken");
                            String refreshToken = data.getString("refreshToken");
                            AIMAuthToken aimAuthToken = new AIMAuthToken(accessToken, refreshToken);
                            // If OnSuccess itself throws, the catch below also calls OnFailure.
                            callback.OnSuccess(aimAuthToken);
                        } else {
                            Map<String, String> info = new HashMap<>();
                            info.put("action", "IMTokenCallback.failed");
                            info.put("msg", resp.toString());
                            AnalyticsService analyticsService = ServiceLocator.getService(AnalyticsService.class);
                            analyticsService.report("IM", info);

                            // Falls back to "server error!" when the body has no message.
                            String message = resp.optString("message", "server error!");
                            callback.OnFailure(-5, "fetch token http error:" + message);
                        }
                    } catch (Exception e) {
                        // Covers malformed JSON, missing token fields and exceptions thrown from
                        // OnSuccess.
                        Map<String, String> info = new HashMap<>();
                        info.put("action", "IMTokenCallback.failed");
                        info.put("msg", e.getMessage());
                        AnalyticsService analyticsService = ServiceLocator.getService(AnalyticsService.class);
                        analyticsService.report("IM", info);

                        callback.OnFailure(-5, "fetch token http error:" + e.getLocalizedMessage());
                    }
                } catch (Throwable e) {
                    // Last guard for errors from reporting or from the callbacks, so nothing
                    // propagates out of onResponse.
                    ErrorReporter.report(e);
                }
            }
        });
    }
}
