package unnamed;

/**
 * Device settings the network service reads: the network status (NetworkUtils3 class code).
 */
public interface SettingsProvider {

    Settings getSettings();

    interface Settings {
        int getNetworkStatus();
    }
}
