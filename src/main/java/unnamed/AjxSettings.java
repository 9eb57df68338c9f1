package unnamed;

/**
 * The AJX pages' settings, by key.
 */
public interface AjxSettings {
    String getString(String key, String defaultValue);
}
