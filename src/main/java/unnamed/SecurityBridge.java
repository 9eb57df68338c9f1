/*
 * Builds JSON request descriptions for safety uploads and a model-config fetch, hands them to the
 * NetworkClient obtained from ServiceLocator, and passes the status code and response text back to
 * a SecurityCallback. Each request looks up an ApiRequestConfig route by name, joins its domain
 * and path into the URL, and adds a Host header when the route defines one. dispatchSecurityResult
 * picks the upload from the record's uploadType. The DATA path reads and encrypts an attachment on
 * IoScheduler before sending the bytes, while the other paths post a JSON body directly.
 * normalizeAdcode coarsens a region code for request bodies, and downloadFile maps download events
 * onto a PlaybackListener.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.multicloud.api.bean.ApiRequestConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurityBridge {
    /**
     * Turns a numeric region code into a coarser one. Empty input returns null, and so does any
     * exception, such as non-numeric text or a string too short for substring. Values outside
     * 110000..829999 come back as the double's text, so "100000" yields "100000.0".
     */
    public static String normalizeAdcode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        try {
            double value = Double.parseDouble(code);
            if (value < 110000 || value > 829999) {
                return value + "";
            }
            // dd holds the leading two digits. For these six prefixes the result is the prefix
            // plus "0100": "110105" gives 11.0, whose text "11.0" is cut at the dot, so the result
            // is "110100".
            double dd = Math.floor(value/10000);
            if (dd==11||dd==12||dd==31||dd==50||dd==81||dd==82) {
                String adCode = (dd + "").split("\\.")[0] +
                        "0100";
                return adCode;
            }
            // A code whose third and fourth characters are "90" is returned unchanged, e.g.
            // "429004".
            String sub = code.substring(2, 4);
            if (TextUtils.equals(sub, "90")) {
                return code;
            }
            // Otherwise the last two digits are zeroed: "440305" gives floor(4403.05)*100 =
            // 440300.0, which prints as "440300.0" and is cut to "440300".
            double adcode = Math.floor(value / 100) * 100;
            return (adcode + "").split("\\.")[0];
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The route lookup and URL building run on the caller's thread. Reading the file, encrypting
     * it and uploading run as one task on IoScheduler, so the callback (which may be null) is
     * invoked from that task, not from the caller.
     */
    public static void uploadSecurityData(AppContext module, @NonNull SecurityRecord result, SecurityCallback callback) {
        ApiConfigProvider infoService = ServiceLocator.getService(ApiConfigProvider.class);
        String routeJson = infoService.getRoute("SAFETY_DATA_UPLOAD_SDKINFO");
        ApiRequestConfig currentItem = JsonUtils.fromJson(routeJson, ApiRequestConfig.class);
        String domain = currentItem.getDomain();
        String path = currentItem.getPath();
        String url = domain + path;
        String host = currentItem.getHost();
        // The record fields travel as query parameters joined by plain string concatenation,
        // because the JSON body from buildRequestBody is empty here (the body map passed is null).
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?orderId=");
        sb.append(result.orderId);
        sb.append("&orderType=");
        sb.append(result.orderType);
        sb.append("&orderChannel=");
        sb.append(result.orderChannel);
        sb.append("&sdkCode=");
        sb.append(result.sdkCode);
        sb.append("&uploadType=");
        sb.append(result.uploadType);
        sb.append("&ts=");
        sb.append(result.timestamp);
        sb.append("&eventId=");
        sb.append(result.eventId);
        sb.append("&eventType=");
        sb.append(result.eventType);
        String finalUrl = sb.toString();
        // These keys fill the aosSign.sign array of the request.
        List<String> arr = new ArrayList<>();
        arr.add("channel");
        arr.add("_yy_eid");
        arr.add("rid");
        IoScheduler.getInstance().execute(
                () -> {
                    AnalyticsLogger logger = ServiceLocator.getService(AnalyticsLogger.class);
                    logger.debug("paas.main", "native", "SecurityBridge#attachment: " + result.attachmentPath);
                    // Each failure below reports -1 with a message and returns, so at most one
                    // result reaches the callback per call.
                    File file = new File(result.attachmentPath);
                    if (!file.exists()) {
                        if (callback != null) {
                            callback.onResult(-1, "result.file exists false");
                        }
                        return;
                    }
                    byte[] bytes = FileUtils3.readBytes(file);
                    if (bytes == null) {
                        if (callback != null) {
                            callback.onResult(-1, "result.file binaryData is null");
                        }
                        return;
                    }
                    // The key is read from the module config under "securityPublicKey". A null
                    // result from CryptoUtils.encrypt is treated as failure.
                    String key = module.getConfig().getString("securityPublicKey");
                    byte[] encrypted = CryptoUtils.encrypt(bytes, key);
                    if (encrypted == null) {
                        // 加密失败
                        if (callback != null) {
                            callback.onResult(-1, "result.file encrypt failed");
                        }
                        return;
                    }
                    // The JSON description carries only the URL, sign keys and host. The encrypted
                    // file goes separately as the uploadBytes payload.
                    String json = buildRequestBody(finalUrl, null, arr, host);
                    NetworkClient service = ServiceLocator.getService(NetworkClient.class);
                    service.uploadBytes(json, encrypted, new ResultCallback3() {
                        @Override
                        public void onResult(Bundle payload) {
                            if (callback == null) {
                                return;
                            }
                            // statusCode is read with Bundle.getInt, so a payload without it
                            // yields 0.
                            int code = payload.getInt("statusCode");
                            String res = payload.getString("response");
                            callback.onResult(code, res);
                        }
                    });
                });

    }
    /**
     * Posts one transcript segment as a JSON body, using the route SAFETY_ASR_ADD_SEGMENT unless
     * the online-URL rule below applies.
     */
    public static void uploadAsrSegment(AppContext module, @NonNull SecurityRecord segment, SecurityCallback callback) {
        ApiConfigProvider configProvider = ServiceLocator.getService(ApiConfigProvider.class);
        String curItemStr = configProvider.getRoute("SAFETY_ASR_ADD_SEGMENT");
        ApiRequestConfig currentItem = JsonUtils.fromJson(curItemStr, ApiRequestConfig.class);
        String domain = currentItem.getDomain();
        String path = currentItem.getPath();
        String url = domain + path;
        String host = currentItem.getHost();
        String isOnlineRideHailing = module.getConfig().getString("isOnlineRideHailing");
        // If the module config value isOnlineRideHailing parses as true (Boolean.parseBoolean, so
        // null gives false) and endpointType is not 1, the record's onlineUrl replaces the route
        // URL. If the chosen URL is empty, the method returns without ever calling the callback.
        if (Boolean.parseBoolean(isOnlineRideHailing)&&segment.endpointType!=1) {
            // 网约车
            url = segment.onlineUrl;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("method", "post");

            JSONObject bodyObj = new JSONObject();
            LocationService locationService = ServiceLocator.getService(LocationService.class);
            String adcode = locationService.getCurrentAdcode();
            bodyObj.put("content", segment.content);
            bodyObj.put("transfer", segment.transfer);
            // segmentIndex is sent only for segments whose transfer flag is false.
            if (!segment.transfer) {
                bodyObj.put("segmentIndex", segment.segmentIndex);
            }
            // The adcode from LocationService is coarsened by normalizeAdcode. If that returns
            // null, JSONObject.put drops the key.
            bodyObj.put("adcode", normalizeAdcode(adcode));
            bodyObj.put("source", segment.orderChannel);
            String serviceType = segment.serviceType;
            if (!TextUtils.isEmpty(serviceType)) {
                bodyObj.put("serviceType", serviceType);
            }
            String standardSource = segment.standardSource;
            if (!TextUtils.isEmpty(standardSource)) {
                bodyObj.put("standardSource", standardSource);
            }
            bodyObj.put("itinerarySign", segment.itinerarySign);
            bodyObj.put("nonsupportType", segment.nonsupportType);

            bodyObj.put("orderId", segment.orderId);
            bodyObj.put("orderType", segment.orderType);
            bodyObj.put("ts", segment.timestamp);

            // This sign list names _yy_ts, where the DATA and EVENT uploads name rid.
            JSONObject aosSign = new JSONObject();
            JSONArray sign = new JSONArray();
            sign.put("_yy_eid");
            sign.put("_yy_ts");
            sign.put("channel");
            aosSign.put("sign", sign);

            jsonObject.put("aosSign", aosSign);
            jsonObject.put("body", bodyObj);
            // 添加host
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }

        } catch (JSONException ignored) {
        }

        // A JSONException from any put above is swallowed, so the fields added before it are still
        // sent.
        NetworkClient network = ServiceLocator.getService(NetworkClient.class);
        network.fetch(jsonObject.toString(), new ResultCallback3() {
            @Override
            public void onResult(Bundle payload) {
                if (callback == null) {
                    return;
                }
                int code = payload.getInt("statusCode");
                String res = payload.getString("response");
                callback.onResult(code, res);
            }
        });
    }

    /**
     * Routes a record by an exact, case-sensitive match of uploadType: EVENT, DATA or ASR. Any
     * other value, including null, does nothing and never calls the callback. Only a null record
     * reports -1.
     */
    public static void dispatchSecurityResult(AppContext module, SecurityRecord result, SecurityCallback callback) {
        if (result == null) {
            if (callback != null) {
                callback.onResult(-1, "SecurityResult is null");
            }
            return;
        }

        if (TextUtils.equals(result.uploadType, "EVENT")) {
            uploadEventData(module, result, callback);
        } else if (TextUtils.equals(result.uploadType, "DATA")) {
            uploadSecurityData(module, result, callback);
        } else if (TextUtils.equals(result.uploadType, "ASR")) {
            uploadAsrSegment(module, result, callback);
        }
    }

    /**
     * Does nothing if any argument is null. The request names the source URL and the absolute
     * target path.
     */
    public static void downloadFile(String url, File targetPath, PlaybackListener callback) {
        if (url == null || targetPath == null || callback == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("file_path", targetPath.getAbsolutePath());
        } catch (JSONException ignored) {
        }

        NetworkClient network = ServiceLocator.getService(NetworkClient.class);
        network.downloadFile(jsonObject.toString(), new ResultCallback3() {
            @Override
            public void onResult(Bundle payload) {
                String name = payload.getString("event");
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // Events arrive as the payload's "event" string, and a missing or unknown name is
                // ignored. onStart passes the total and response code to onSeek, and onError
                // passes the error and status codes to onProgressInt.
                switch (name) {
                    case "onStart": {
                        long total = payload.getLong("total");
                        int responseCode = payload.getInt("responseCode");
                        callback.onSeek(total, responseCode);
                        break;
                    }
                    case "onProgress": {
                        long total = payload.getLong("total");
                        long position = payload.getLong("position");
                        callback.onProgressLong(total, position);
                        break;
                    }
                    case "onError": {
                        int errCode = payload.getInt("errorCode");
                        int statusCode = payload.getInt("statusCode");
                        callback.onProgressInt(errCode, statusCode);
                        break;
                    }
                    case "onFinish":
                        callback.onFinish();
                        break;
                }
            }
        });
    }

    /**
     * Returns ActivityManager.MemoryInfo.totalMem boxed as a Long. If the service is missing or
     * anything throws, it returns the Integer 0. fetchModel puts the result straight into JSON,
     * where either type serializes as a number.
     */
    public static Object getTotalMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(outInfo);
                return outInfo.totalMem;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

        return 0;
    }

    /**
     * 上传安全事件数据
     */
    public static void uploadEventData(AppContext module, @NonNull SecurityRecord result, SecurityCallback callback) {
        ApiConfigProvider configProvider = ServiceLocator.getService(ApiConfigProvider.class);
        // The route SAFETY_EVENT_UPLOAD_SDKINFO supplies the domain, the path and an optional
        // Host.
        String routeJson = configProvider.getRoute("SAFETY_EVENT_UPLOAD_SDKINFO");
        ApiRequestConfig currentItem = JsonUtils.fromJson(routeJson, ApiRequestConfig.class);
        String domain = currentItem.getDomain();
        String path = currentItem.getPath();
        String url = domain + path;
        String host = currentItem.getHost();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("method", "post");
            jsonObject.put("retry_times", 1);

            // The whole record goes in the JSON body, including its data field. The request sets
            // retry_times to 1 and uses the same channel/_yy_eid/rid sign keys as the DATA upload.
            JSONObject bodyObj = new JSONObject();

            bodyObj.put("orderId", result.orderId);
            bodyObj.put("orderType", result.orderType);
            bodyObj.put("orderChannel", result.orderChannel);
            bodyObj.put("sdkCode", result.sdkCode);
            bodyObj.put("uploadType", result.uploadType);
            bodyObj.put("ts", result.timestamp);
            bodyObj.put("eventId", result.eventId);
            bodyObj.put("eventType", result.eventType);
            bodyObj.put("data", result.data);

            JSONObject aosSign = new JSONObject();
            JSONArray sign = new JSONArray();
            sign.put("channel");
            sign.put("_yy_eid");
            sign.put("rid");

            aosSign.put("sign", sign);

            jsonObject.put("aosSign", aosSign);
            jsonObject.put("body", bodyObj);

            // 添加host
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }

        } catch (JSONException ignored) {
        }

        // As in the other JSON uploads, a JSONException leaves a partial request that is still
        // sent. The callback receives statusCode and response from the payload.
        NetworkClient network = ServiceLocator.getService(NetworkClient.class);
        network.fetch(jsonObject.toString(), new ResultCallback3() {
            @Override
            public void onResult(Bundle payload) {
                if (callback == null) {
                    return;
                }
                int code = payload.getInt("statusCode");
                String res = payload.getString("response");
                callback.onResult(code, res);
            }
        });
    }

    /**
     * 获取模型配置
     */
    public static void fetchModel(AppContext module, String oldVersion, String md5, String sdkVersion, SecurityCallback callback) {
        // The request carries the caller's configVersion and md5 along with app, tenant, location
        // and device details. sdkCode "AED" and algorithmCode "aed" are fixed values.
        JSONObject jsonObject = new JSONObject();
        ApiConfigProvider configProvider = ServiceLocator.getService(ApiConfigProvider.class);
        String routeJson = configProvider.getRoute("SAFETY_GET_MODEL");
        ApiRequestConfig currentItem = JsonUtils.fromJson(routeJson, ApiRequestConfig.class);
        String domain = currentItem.getDomain();
        String path = currentItem.getPath();
        String url = domain + path;
        String host = currentItem.getHost();
        try {
            jsonObject.put("url", url);
            jsonObject.put("method", "post");
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("sdkCode", "AED");
            bodyObj.put("sdkVersion", sdkVersion);

            bodyObj.put("appKey", module.getContext().getPackageName());
            AppIdProvider packageNameService = ServiceLocator.getService(AppIdProvider.class);
            bodyObj.put("tenantId", packageNameService.getAppId());
            LocationService locationService = ServiceLocator.getService(LocationService.class);
            // Both forms of the adcode are sent: the raw value as originalAdCode and the
            // normalizeAdcode result as adcode.
            String originAdcode = locationService.getCurrentAdcode();
            bodyObj.put("originalAdCode", originAdcode);
            bodyObj.put("configVersion", oldVersion);
            bodyObj.put("md5", md5);

            String adcode = normalizeAdcode(originAdcode);
            bodyObj.put("adcode", adcode);

            DeviceIdProvider deviceIdService = ServiceLocator.getService(DeviceIdProvider.class);
            String diu = deviceIdService.getDiu();
            // When getDiu returns an empty value, getAdiu is used instead.
            if (TextUtils.isEmpty(diu)) {
                diu = deviceIdService.getAdiu();
            }
            bodyObj.put("diu", diu);
            bodyObj.put("appVersion", module.getConfig().getString("versionName"));
            bodyObj.put("algorithmCode", "aed");
            bodyObj.put("sysType", 2);
            // sysVersion and deviceType come from Build, and totalMem comes from getTotalMemory.
            bodyObj.put("sysVersion", Build.VERSION.RELEASE);
            bodyObj.put("deviceType", Build.MODEL);
            bodyObj.put("totalMem", getTotalMemory(module.getContext()));

            jsonObject.put("body", bodyObj);
            JSONObject aosSign = new JSONObject();
            JSONArray sign = new JSONArray();
            sign.put("channel");
            sign.put("tenantId");
            sign.put("rid");
            aosSign.put("sign", sign);
            jsonObject.put("aosSign", aosSign);
            // 添加host
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }
        } catch (JSONException ignored) {
        }

        NetworkClient network = ServiceLocator.getService(NetworkClient.class);
        network.fetch(jsonObject.toString(), new ResultCallback3() {
            @Override
            public void onResult(Bundle payload) {
                if (callback == null) {
                    return;
                }
                int code = payload.getInt("statusCode");
                String res = payload.getString("response");
                callback.onResult(code, res);
            }
        });
    }

    /**
     * Used by uploadSecurityData. Returns null for an empty URL. Otherwise it returns a JSON
     * string with method post, retry_times 1, the optional body map and sign list (null gives an
     * empty object or array), fixed aosSign flags, bodytransfer false, isNew true and an optional
     * Host header.
     */
    public static String buildRequestBody(String url, Map<String, Object> body, List<String> sign, String host) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("method", "post");
            jsonObject.put("retry_times", 1);

            JSONObject bodyObj = new JSONObject();
            if (body != null) {
                for (Map.Entry<String, Object> entry : body.entrySet()) {
                    bodyObj.put(entry.getKey(), entry.getValue());
                }
            }

            JSONObject aosSign = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (sign != null) {
                for (String signKey : sign) {
                    jsonArray.put(signKey);
                }
            }
            aosSign.put("sign", jsonArray);
            aosSign.put("aos_params", true);
            aosSign.put("ent", false);
            aosSign.put("aos_params_inbody", false);

            jsonObject.put("body", bodyObj);
            jsonObject.put("aosSign", aosSign);
            jsonObject.put("bodytransfer", false);
            jsonObject.put("isNew", true);
            // 添加host
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                jsonObject.put("headers", headers);
            }
        } catch (JSONException e) {
            // After a JSONException is reported, the partly filled object is still returned.
            ErrorReporter.report(e);
        }

        return jsonObject.toString();
    }

}
