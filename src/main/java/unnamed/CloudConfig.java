package unnamed;

/**
 * The CroServiceProvider CloudSdkBridge builds: each provider is set on the Builder.
 */
public class CloudConfig implements CroServiceProvider {
    public ConfigStringProvider configStringProvider;
    public CroInfoProvider croInfoProvider;
    public CroCallback croCallback;
    public CacheStore cacheStore;
    public AsrClient asrClient;
    public RecognizerHost recognizerHost;

    @Override
    public CroLogger getLogger() {
        return croCallback;
    }

    @Override
    public PartnerConfig getPartnerConfig() {
        return croInfoProvider;
    }

    @Override
    public CroConfigSource getConfigSource() {
        return configStringProvider;
    }

    @Override
    public EventSender getEventSender() {
        return null;
    }

    @Override
    public AudioSource getAudioSource() {
        return recognizerHost;
    }

    @Override
    public AudioProcessor getAudioProcessor() {
        return null;
    }

    @Override
    public CacheStore getCacheStore() {
        return cacheStore;
    }

    @Override
    public AsrClient getAsrClient() {
        return asrClient;
    }

    public static class Builder {
        private final CloudConfig config = new CloudConfig();

        public Builder setConfigStringProvider(ConfigStringProvider provider) {
            config.configStringProvider = provider;
            return this;
        }

        public Builder setCroInfoProvider(CroInfoProvider provider) {
            config.croInfoProvider = provider;
            return this;
        }

        public Builder setCroCallback(CroCallback callback) {
            config.croCallback = callback;
            return this;
        }

        public Builder setCacheStore(CacheStore store) {
            config.cacheStore = store;
            return this;
        }

        public Builder setAsrClient(AsrClient client) {
            config.asrClient = client;
            return this;
        }

        public Builder setRecognizerHost(RecognizerHost host) {
            config.recognizerHost = host;
            return this;
        }

        public CloudConfig build() {
            return config;
        }
    }
}
