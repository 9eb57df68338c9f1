package unnamed;

/**
 * The AJX pages' settings, kept in the key-value store "ajx_settings".
 */
public class AjxSettingsStore implements AjxSettings {
    public static final String STORE = "ajx_settings";

    @Override
    public String getString(String key, String defaultValue) {
        return ServiceLocator.get(KeyValueStore.class).getString(STORE, key, defaultValue);
    }
}
