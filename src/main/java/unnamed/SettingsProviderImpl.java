package unnamed;

/**
 * Reads the current network class of this device.
 */
public class SettingsProviderImpl implements SettingsProvider, SettingsProvider.Settings {

    @Override
    public SettingsProvider.Settings getSettings() {
        return this;
    }

    @Override
    public int getNetworkStatus() {
        return NetworkUtils3.getNetworkTypeSimple(AppContext.getApplication());
    }
}
