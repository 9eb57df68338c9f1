package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * A vendor TTS engine as TtsManager2 drives it. The engine's own names (configure, init, stop,
 * setInitListener, isAudioPlaying) are what TtsManager implements; the others hand on to them.
 */
public interface TtsEngine {

    void configure(Context context, TtsHost config);

    void init(InitCallback callback);

    void setInitListener(InitCallback listener);

    void speak(String text);

    void stop();

    boolean isAudioPlaying();

    void addListener(TtsListener listener);

    void addListeners(Set<TtsListener> listeners);

    Set<TtsListener> getListeners();

    void clearListeners();

    default void setup(Context context, TtsHost config) {
        configure(context, config);
    }

    default void initialize(InitCallback callback) {
        init(callback);
    }

    default void setInitCallback(InitCallback callback) {
        setInitListener(callback);
    }

    default void clear() {
        stop();
    }

    default boolean isPlaying() {
        return isAudioPlaying();
    }

    /** Stops speaking and drops the listeners, which the caller has copied to the next engine. */
    default void release() {
        stop();
        clearListeners();
    }

    default int getVoiceIndex(String voice) {
        return VoiceFiles.VOICES.indexOf(voice);
    }
}
