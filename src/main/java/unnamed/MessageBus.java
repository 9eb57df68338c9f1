package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The record bus between processes: the recording process posts its events ("record_start",
 * "record_stop"), its PCM as bytes (Bundle data/length) and as 8 kHz frames, and its session
 * start (label) and stop (text); the other modules subscribe to what they use. Every process's
 * MessageBus shares the one transport.
 */
public class MessageBus {
    public static final List<ResultCallback3> eventListeners = new CopyOnWriteArrayList<>();
    public static final Map<String, ResultCallback3> dataListeners = new ConcurrentHashMap<>();
    public static final List<PcmCallback> pcmCallbacks = new CopyOnWriteArrayList<>();
    public static final List<TextListener> textListeners = new CopyOnWriteArrayList<>();
    public static volatile boolean remoteRecording;

    /** Receives one PCM frame: the samples and their count. */
    public interface PcmCallback {
        void onPcm(short[] data, int length);
    }

    public void registerEventListener(ResultCallback3 listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void registerDataListener(ResultCallback3 listener, String key) {
        dataListeners.put(key, listener);
    }

    public void unregisterDataListener(String key) {
        dataListeners.remove(key);
    }

    public boolean isRemoteRecording() {
        return remoteRecording;
    }

    public void subscribe(PcmCallback callback) {
        pcmCallbacks.add(callback);
    }

    /** Another name of subscribe. */
    public void subscribeResult(PcmCallback callback) {
        subscribe(callback);
    }

    public void subscribeText(TextListener listener) {
        textListeners.add(listener);
    }

    /** An event of the recording process; record_start/record_stop also mark remote recording. */
    public void postEvent(Bundle event) {
        String name = event.getString("event");
        if ("record_start".equals(name)) {
            remoteRecording = true;
        } else if ("record_stop".equals(name)) {
            remoteRecording = false;
        }
        for (ResultCallback3 listener : eventListeners) {
            listener.onResult(event);
        }
    }

    /** Recorded bytes for the data listeners: Bundle "data" and "length". */
    public void postData(Bundle data) {
        for (ResultCallback3 listener : dataListeners.values()) {
            listener.onResult(data);
        }
    }

    /** A session starts (label) or stops (text) with its id. */
    public void postSession(String id, boolean start) {
        for (TextListener listener : textListeners) {
            if (start) {
                listener.onLabel(id);
            } else {
                listener.onText(id);
            }
        }
    }

    public void postPcm(short[] data, int length) {
        for (PcmCallback callback : pcmCallbacks) {
            callback.onPcm(data, length);
        }
    }
}
