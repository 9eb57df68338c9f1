/*
 * Sends audio recording events to the analytics service. Each method puts the action and message
 * into a small map and logs it, and the two methods differ only in the event name: one for H5
 * recording and one for DingTalk recording.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Map;

public class AudioRecordLogger {

    /**
     * H5录音事件日志上报埋点
     *
     * @param action  事件动作
     * @param message 事件信息
     */
    public static void logH5AudioRecord(String action,String message) {
        // ArrayMap keeps the two-entry map compact. A null action or message is passed on into the
        // map unchanged.
        Map<String, String> params = new ArrayMap<>();
        params.put("action", action);
        params.put("message", message);
        ServiceLocator.getService(AnalyticsService.class).logEvent("h5_audio_record", params);
    }
    /**
     * 钉钉录音事件日志上报埋点
     *
     * @param action  事件动作
     * @param message 事件信息
     */
    public static void logDingtalkAudioRecord(String action,String message) {
        Map<String, String> params = new ArrayMap<>();
        params.put("action", action);
        params.put("message", message);
        ServiceLocator.getService(AnalyticsService.class).logEvent("dingtalk_audio_record", params);
    }
}
