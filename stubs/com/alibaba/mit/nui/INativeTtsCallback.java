// Stand-in for the native NUI speech SDK's TTS callback: audio data, volume and engine events.
package com.alibaba.mit.nui;

public interface INativeTtsCallback {

    enum TtsEvent { TTS_EVENT_START, TTS_EVENT_END, TTS_EVENT_CANCEL, TTS_EVENT_RESUME, TTS_EVENT_ERROR }

    void onTtsDataCallback(String taskId, int codec, byte[] data);

    void onTtsVolCallback(int volume);

    void onTtsEventCallback(TtsEvent event, String taskId, int errorCode);
}
