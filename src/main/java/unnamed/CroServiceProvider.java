package unnamed;

/**
 * What CroManager is initialised with: the app's logger, partner config, config source, audio
 * source, SDK cache and ASR network client.
 */
public interface CroServiceProvider {

    CroLogger getLogger();

    PartnerConfig getPartnerConfig();

    CroConfigSource getConfigSource();

    EventSender getEventSender();

    AudioSource getAudioSource();

    AudioProcessor getAudioProcessor();

    CacheStore getCacheStore();

    AsrClient getAsrClient();
}
