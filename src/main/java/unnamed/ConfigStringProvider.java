package unnamed;

/**
 * The app's CroConfigSource under the name CloudSdkBridge gives it.
 */
public interface ConfigStringProvider extends CroConfigSource {

    String getConfigString();

    @Override
    default String getRawConfig() {
        return getConfigString();
    }
}
