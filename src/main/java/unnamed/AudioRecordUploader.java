/*
 * Uploads recorded audio files from the record directory, pairing each file with order data cached
 * under its file name, and deletes files that are empty or that the server accepts.
 * uploadPendingFiles first checks for a login token and then walks the directory. Zero-length
 * files are deleted. Other files go through uploadFile, which builds the request from remote
 * config, the cached order data and segment times taken from the file name. It posts the bytes and
 * blocks on a latch until the callback runs. moveAndUpload moves a file into the directory on a
 * background thread and then runs the same sweep.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.valdevia.business.audio.bean.OrderInfo;
import com.valdevia.multicloud.api.bean.ApiRequestConfig;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音文件上传
 */
public class AudioRecordUploader {

    /**
     * Logs the absolute path as an analytics event before removing the file, then drops the cache
     * entry keyed by the file name so its order data goes with it.
     */
    public static void deleteAudioFile(File file) {
        String path = file.getAbsolutePath();
        Map<String, String> params = new ArrayMap<>();
        params.put("action", "ajx.record.deleteFile");
        params.put("filePath", path);
        ServiceLocator.get(AnalyticsLogger.class).e("AudioRecord", params);
        RecordFileCleaner.delete(path);
        CacheStore2.getInstance().remove(file.getName());
    }

    public static void uploadFile(File file) {
        String name = file.getName();
        String data = CacheStore2.getInstance().get(name);
        OrderInfo info = OrderInfo.parse(data);
        // Without parseable cached order data, or when the bytes can't be read, the method returns
        // before any network call and leaves the file on disk for a later sweep.
        if (info == null) {
            return;
        }
        byte[] bytes = RecordStorage.readBytes(file);
        if (bytes == null) {
            return;
        }
        String config = ServiceLocator.get(ApiConfigProvider.class).getConfig("RECORD_UPLOAD");
        ApiRequestConfig requestConfig = JsonParser.fromJson(config, ApiRequestConfig.class);
        // The endpoint is the config's domain followed by its path; buildUploadUrl then appends
        // parameters that start with "&", not "?".
        String uri = requestConfig.getDomain() + requestConfig.getPath();
        String host = requestConfig.getHost();
        long[] times = parseSegmentTimes(file, bytes.length);
        String url = buildUploadUrl(uri, info, times);
        JSONObject options = new JSONObject();
        try {
            options.put("url", url);
            options.put("method", "post");
            JSONObject sign = new JSONObject();
            JSONArray arr = new JSONArray();
            arr.put("_yy_eid");
            arr.put("_yy_ts");
            arr.put("channel");
            arr.put("orderId");
            arr.put("segment");
            sign.put("sign", arr);
            options.put("aosSign", sign);
            // The Host header is set only when the config gives a non-empty host.
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                options.put("headers", headers);
            }
        } catch (JSONException ignore) {
        }
        // The latch makes the upload synchronous, so the caller blocks until the callback counts
        // down or 60 seconds pass, whichever comes first.
        CountDownLatch latch = new CountDownLatch(1);
        ServiceLocator.get(NetworkClient.class).uploadBytes(options.toString(), bytes, new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                int statusCode = result.getInt("statusCode");
                // Only HTTP 200 with a body whose "code" is 1 counts as success; any other status
                // or code leaves the file in place.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject response = new JSONObject(result.getString("response"));
                        int code = response.optInt("code", 0);
                        if (code == 1) {
                            ServiceLocator.get(AudioLogger2.class).onUploadSuccess(data);
                            discardFile(file);
                        }
                    } catch (JSONException ignore) {
                    }
                }
                latch.countDown();
            }
        });
        try {
            latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {
            // Restores the interrupt flag swallowed by catching InterruptedException, so callers
            // further up can still see it.
            Thread.currentThread().interrupt();
        }
    }

    public static void uploadPendingFiles() {
        // No upload is attempted when the stored token is empty or absent.
        if (!hasLoginToken()) {
            return;
        }
        // listFiles returns null when the directory is missing or can't be read.
        File[] files = RecordStorage.getRecordDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            long length = file.length();
            if (length == 0) {
                deleteAudioFile(file);
            } else {
                uploadFile(file);
            }
        }
    }

    public static void moveAndUpload(File file) {
        BackgroundExecutor.execute(() -> {
            File to = RecordStorage.getRecordDir();
            FileHelper.moveFile(file, to);
            uploadPendingFiles();
        });
    }

    public static void discardFile(File file) {
        deleteAudioFile(file);
    }

    public static boolean hasLoginToken() {
        AppSettings global = ServiceLocator.get(AppSettings.class);
        return !TextUtils.isEmpty((String) global.get("token", ""));
    }

    /**
     * Expects names like "start_end.ext". For example, "1000_0.pcm" with 3200 bytes gives end 1000
     * + 3200/1600*1000 = 3000.
     */
    public static long[] parseSegmentTimes(File file, int length) {
        String name = file.getName();
        String recordName = name.substring(0, name.lastIndexOf("."));
        String[] arr = recordName.split("_");
        // Any name that does not split into exactly two parts yields {0, 0}, as does a non-numeric
        // part.
        if (arr.length != 2) {
            return new long[2];
        }
        long startTime;
        long endTime;
        try {
            startTime = Long.parseLong(arr[0]);
            endTime = Long.parseLong(arr[1]);
            if (endTime == 0) {
                // Integer division drops partial blocks: 2000 bytes give 2000/1600 = 1, so 1000 is
                // added.
                endTime = startTime + length / 1600 * 1000L;
            }
        } catch (NumberFormatException ignore) {
            return new long[2];
        }
        return new long[]{
                startTime, endTime
        };
    }

    /**
     * Values are appended as-is with no URL encoding, and times must hold at least two elements.
     */
    public static String buildUploadUrl(String uri, OrderInfo info, long[] times) {
        return new StringBuilder(uri)
                .append("&orderId=")
                .append(info.orderId)
                .append("&segment=")
                .append(info.segment)
                .append("&last=")
                .append(info.isLast)
                .append("&orderType=")
                .append(info.orderType)
                .append("&itinerarySign=")
                .append(info.itinerarySign)
                .append("&standardServiceType=")
                .append(info.standardServiceType)
                .append("&standardSource=")
                .append(info.standardSource)
                .append("&standardUseCarType=")
                .append(info.standardUseCarType)
                .append("&orderCategoryType=")
                .append(info.orderCategoryType)
                .append("&businessType=")
                .append(info.businessType)
                .append("&segmentStartTime=")
                .append(times[0])
                .append("&segmentEndTime=")
                .append(times[1])
                .toString();
    }
}
