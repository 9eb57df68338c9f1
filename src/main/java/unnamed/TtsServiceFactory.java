package unnamed;

/**
 * Made by name for each TTS vendor: creates its engine and tells whether an engine is its own.
 */
public interface TtsServiceFactory {

    TtsEngine createTtsManager();

    boolean isAliTts(TtsEngine engine);
}
