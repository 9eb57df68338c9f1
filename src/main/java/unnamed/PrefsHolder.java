package unnamed;

/**
 * The names of the app's key-value stores.
 */
public enum PrefsHolder {
    SharedPreferences, save_cro_data, APP_Cloud_Config, LOCAL_HOST
}
