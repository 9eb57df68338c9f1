/*
 * Static wrappers that forward each report, log, upload and startup call to the AsrClient held by
 * CroManager. initLogger queues a CacheUploadTask on the IO scheduler. logSimple feeds logDetailed
 * with no extra data, and isSuccessResponse reads a server reply.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

import org.json.JSONObject;

public class SdkLogReporter {

    public static AsrClient getLogger(){
        return CroManager.getInstance().getAsrClient();
    }

    public static void initLogger(){
        IoScheduler.getInstance().execute(new CacheUploadTask());
    }

    public static void reportEvent(String module, String content, ResultCallback4 callback){
        getLogger().report(module, content, callback);
    }
    public static void logSimple(@Nullable String id, String module, String action, String content, int level, int type, boolean immediate, int status, String message, int source, ResultCallback4 callback){
        // Extra is null and extraCode and extraType are -1 when the caller has none to give.
        SdkLogReporter.logDetailed(id, module, action, content, level, type, immediate, null, -1, -1, status, message, source, callback);
    }

    public static void logDetailed(@Nullable String id, String module, String action, String content, int level, int type, boolean immediate, String extra, int extraCode, int extraType, int status, String message, int source, ResultCallback4 callback){
        // Each argument is copied onto one SegmentRequest, which the client sends as a single
        // record.
        SegmentRequest request = new SegmentRequest();
        request.id = id;
        request.action=action;
        request.module=module;
        request.source=source;
        request.type=type;
        request.level=level;
        request.extra=extra;
        request.immediate=immediate;
        request.status=status;
        request.content=content;
        request.message=message;
        request.extraType=extraType;
        request.extraCode=extraCode;
        getLogger().send(request, callback);
    }

    public static void uploadFile(String path, File file, DownloadCallback callback){
        getLogger().upload(path,file, callback);
    }

    public static void reportProjectLog(String module, String content, long time, ResultCallback4 resultCallback4){
        // Project and config logs differ only in the log type passed through, "sdk_project_log"
        // versus "sdk_config_log".
        getLogger().reportLog(module, content, "sdk_project_log", time, resultCallback4);

    }

    public static void reportConfigLog(String module, String content, long time, ResultCallback4 resultCallback4){
        getLogger().reportLog(module, content, "sdk_config_log", time, resultCallback4);

    }

    /**
     * Success needs HTTP 200 and a JSON body whose "code" is 1. A non-JSON body, a missing code
     * (optInt gives 0) or any other status gives false.
     */
    public static boolean isSuccessResponse(int statusCode, String responseBody){
        boolean success = false;
        if (statusCode == 200) {
            try {
                String body = responseBody;
                JSONObject json = new JSONObject(body);
                int code = json.optInt("code");
                success = code == 1;
            } catch (Exception e) {

            }
        }
        return success;
    }


}
