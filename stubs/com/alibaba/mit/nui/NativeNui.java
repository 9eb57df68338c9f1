// Stand-in for the native NUI speech engine (a native library in the real SDK). It keeps the
// callback and the parameters it is given and, for each text, reports start then end; no sound.
package com.alibaba.mit.nui;

import java.util.HashMap;
import java.util.Map;

public class NativeNui {
    private final Map<String, String> params = new HashMap<>();
    private INativeTtsCallback callback;

    public NativeNui(Constants.ModeType mode) {
    }

    public int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setparamTts(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public String getparamTts(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public int startTts(String priority, String taskId, String text) {
        if (callback == null) {
            return -1;
        }
        callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
        callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
        return 0;
    }

    public int cancelTts(String taskId) {
        return 0;
    }
}
