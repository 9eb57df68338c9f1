/*
 * Resends the report entries held in a cache and deletes each one from the cache only after the
 * reporter confirms success. uploadCache reads all entries and picks an upload routine from the
 * part of the key before the first underscore. It waits two seconds after each upload it
 * dispatches, and it leaves entries with any other prefix untouched. Each upload routine parses
 * the stored JSON value and hands its fields to a reporter call, then removes the key in that
 * call's callback, so a failed or rejected send keeps the entry for a later pass.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class CacheUploadTask implements Runnable {

    /**
     * Returns without doing anything when the cache yields null. A key such as "asrRiskData_x"
     * splits to "asrRiskData" and goes to uploadAsrRiskData, and a key with no underscore is
     * matched as a whole. The try inside the loop keeps one bad entry from stopping the others.
     */
    public final void uploadCache() {
        Map<String, String> dataMap = CroCache.getInstance().getAll();
        if (dataMap == null) {
            return;
        }
        log("CroCacheUploadTask#uploadCache count:" + dataMap.size());
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            try {
                String cacheKey = entry.getKey();
                String cacheValue = entry.getValue();
                String[] cacheKeys = cacheKey.split("_");
                switch (cacheKeys[0]) {
                    case "asrSdkLog":
                        uploadAsrSdkLog(cacheKey, cacheValue);
                        // The pause follows only recognized prefixes. Because it sits inside the
                        // per-entry try, an interrupt is logged and the loop moves on to the next
                        // entry.
                        Thread.sleep(2000L);
                        break;
                    case "asrRiskData":
                        uploadAsrRiskData(cacheKey, cacheValue);
                        Thread.sleep(2000L);
                        break;
                    case "asrRuleConfigData":
                        uploadAsrRuleConfig(cacheKey, cacheValue);
                        Thread.sleep(2000L);
                        break;
                }
            } catch (Exception e) {
                log("CroCacheUploadTask#uploadCache exception: " + e);
            }
        }
    }

    public void log(String msg) {
        CroManager.getInstance().log(msg);
    }

    /**
     * Reads orderId, body and ts, and the opt getters turn missing fields into empty strings or 0.
     * A value that is not valid JSON throws, the exception is ignored, and the entry stays cached.
     * cacheKey is final so the callback can capture it.
     */
    public final void uploadAsrSdkLog(final String cacheKey, String cacheValue) {
        try {
            JSONObject json = new JSONObject(cacheValue);
            String orderId = json.optString("orderId");
            String sdkLog = json.optString("body");
            long timestamp = json.optLong("ts");
            SdkLogReporter.reportProjectLog(orderId, sdkLog, timestamp, new ResultCallback4() {
                @Override
                public void onResult(int statusCode, String responseBody) {
                    if (SdkLogReporter.isSuccessResponse(statusCode, responseBody)) {
                        CroCache.getInstance().remove(cacheKey);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Passes ten fields to logSimple. scenesType defaults to -1 when it is absent, while the other
     * ints default to 0 and transfer defaults to false.
     */
    public final void uploadAsrRiskData(final String cacheKey, String cacheValue) {
        try {
            JSONObject json = new JSONObject(cacheValue);
            String body = json.optString("body");
            String source = json.optString("source");
            String serviceType = json.optString("serviceType");
            String standardSource = json.optString("standardSource");
            String url = json.optString("url");
            int scenesType = json.optInt("scenesType", -1);
            int itinerarySign = json.optInt("itinerarySign");
            int domain = json.optInt("domain");
            boolean transfer = json.optBoolean("transfer");
            int orderType = json.optInt("orderType");
            SdkLogReporter.logSimple(body, source, serviceType, standardSource, itinerarySign, domain, transfer, orderType, url, scenesType, new ResultCallback4() {
                @Override
                public void onResult(int statusCode, String responseBody) {
                    if (SdkLogReporter.isSuccessResponse(statusCode, responseBody)) {
                        CroCache.getInstance().remove(cacheKey);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Works like uploadAsrSdkLog, but sends through reportConfigLog.
     */
    public final void uploadAsrRuleConfig(final String cacheKey, String cacheValue) {
        try {
            JSONObject json = new JSONObject(cacheValue);
            String orderId = json.optString("orderId");
            String configLog = json.optString("body");
            long timestamp = json.optLong("ts");
            SdkLogReporter.reportConfigLog(orderId, configLog, timestamp, new ResultCallback4() {
                @Override
                public void onResult(int statusCode, String responseBody) {
                    if (SdkLogReporter.isSuccessResponse(statusCode, responseBody)) {
                        CroCache.getInstance().remove(cacheKey);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Catches anything uploadCache throws, so whatever runs this Runnable never sees the
     * exception; it is only logged.
     */
    @Override
    public void run() {
        try {
            uploadCache();
        } catch (Exception e) {
            log("CroCacheUploadTask#run exception: " + e);
        }
    }
}
