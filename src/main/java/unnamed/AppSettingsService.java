package unnamed;

/**
 * Opens this app's page in the system settings.
 */
public interface AppSettingsService {
    void openAppSettings();
}
