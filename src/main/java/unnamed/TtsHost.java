package unnamed;

/**
 * What a TTS engine is configured with: the reporter, the environment (prefs and volume) and
 * the credential provider. It is also the settings object TtsAssets reads.
 */
public class TtsHost {
    public final StsReporter reporter;
    public final TtsEnvironment environment;
    public final CredentialProvider credentialClient;

    public TtsHost(StsReporter reporter, TtsEnvironment environment, CredentialProvider credentialClient) {
        this.reporter = reporter;
        this.environment = environment;
        this.credentialClient = credentialClient;
    }

    public StsReporter getReporter() {
        return reporter;
    }

    public TtsEnvironment getPrefs() {
        return environment;
    }

    public TtsHost getSettings() {
        return this;
    }

    public String getVolume() {
        return environment.get("ttsVolume", "");
    }

    public CredentialProvider getCredentialClient() {
        return credentialClient;
    }

    public static class Builder {
        private StsReporter reporter;
        private TtsEnvironment environment;
        private CredentialProvider credentialClient;

        public Builder setReporter(StsReporter reporter) {
            this.reporter = reporter;
            return this;
        }

        public Builder setEnvironment(TtsEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setCredentialClient(CredentialProvider credentialClient) {
            this.credentialClient = credentialClient;
            return this;
        }

        public TtsHost build() {
            return new TtsHost(reporter, environment, credentialClient);
        }
    }
}
