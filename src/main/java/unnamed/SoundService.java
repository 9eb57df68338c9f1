package unnamed;

/**
 * The TTS process's sound service: speaks texts, tells whether it is playing and reports each
 * text's play state to the registered listener.
 */
public interface SoundService {

    boolean isPlaying();

    void speak(String content);

    void getSpeakStatus(String content, ResultCallback3 callback);

    void clear();

    void registerPlayListener(ResultCallback3 callback);
}
