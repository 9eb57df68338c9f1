package unnamed;

/**
 * What the security SDK is initialised with: its config, context set-up, user info, event
 * listener, cache, network and the audio callbacks it is handed (ResultCallback2).
 */
public class SdkConfig {
    public SecurityConfigSource securityConfigSource;
    public ContextInitializer contextInitializer;
    public UserInfoProvider userInfoProvider;
    public SecurityEventListener securityEventListener;
    public PreferenceStore preferenceStore;
    public FileUploader fileUploader;
    public ResultCallback2 resultCallback;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder setSecurityConfigSource(SecurityConfigSource source) {
            config.securityConfigSource = source;
            return this;
        }

        public Builder setContextInitializer(ContextInitializer initializer) {
            config.contextInitializer = initializer;
            return this;
        }

        public Builder setUserInfoProvider(UserInfoProvider provider) {
            config.userInfoProvider = provider;
            return this;
        }

        public Builder setSecurityEventListener(SecurityEventListener listener) {
            config.securityEventListener = listener;
            return this;
        }

        public Builder setPreferenceStore(PreferenceStore store) {
            config.preferenceStore = store;
            return this;
        }

        public Builder setFileUploader(FileUploader uploader) {
            config.fileUploader = uploader;
            return this;
        }

        public Builder setResultCallback(ResultCallback2 callback) {
            config.resultCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
