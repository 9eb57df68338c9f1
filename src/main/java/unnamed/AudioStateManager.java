package unnamed;

import android.content.Context;
import android.media.AudioManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's audio focus by tag, the stream it plays on and that stream's volume; focus changes
 * are relayed to the mode listeners.
 */
public class AudioStateManager {
    public static final AudioStateManager INSTANCE = new AudioStateManager();

    public final List<AudioModeListener> listeners = new CopyOnWriteArrayList<>();
    public final Map<String, AudioManager.OnAudioFocusChangeListener> focusByTag = new ConcurrentHashMap<>();
    public int streamType = AudioManager.STREAM_MUSIC;

    /** Told of focus changes (1 gain, -1 loss, 2 transient) and audio mode changes. */
    public interface AudioModeListener {
        void onAudioFocusChange(int state);

        void onAudioModeChanged(int mode, String message);
    }

    public static AudioStateManager getInstance() {
        return INSTANCE;
    }

    private AudioManager audioManager() {
        return (AudioManager) AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    public void addAudioModeListener(AudioModeListener listener) {
        listeners.add(listener);
    }

    public boolean requestAudioFocus(String tag, boolean transientOnly) {
        AudioManager.OnAudioFocusChangeListener focus = change -> {
            for (AudioModeListener listener : listeners) {
                listener.onAudioFocusChange(change);
            }
        };
        AudioManager.OnAudioFocusChangeListener previous = focusByTag.put(tag, focus);
        if (previous != null) {
            audioManager().abandonAudioFocus(previous);
        }
        int gain = transientOnly ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT : AudioManager.AUDIOFOCUS_GAIN;
        return audioManager().requestAudioFocus(focus, streamType, gain) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus(String tag) {
        AudioManager.OnAudioFocusChangeListener focus = focusByTag.remove(tag);
        if (focus != null) {
            audioManager().abandonAudioFocus(focus);
        }
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /** Sets the stream's volume to this fraction (0..1) of its maximum. */
    public void setStreamVolume(float level) {
        AudioManager manager = audioManager();
        manager.setStreamVolume(streamType, Math.round(manager.getStreamMaxVolume(streamType) * level), 0);
    }
}
