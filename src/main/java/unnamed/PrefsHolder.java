package unnamed;

/**
 * The names of the KeyValueStore stores; toString() is the store name.
 */
public enum PrefsHolder {
    SharedPreferences, LOCAL_HOST, save_cro_data, APP_Cloud_Config
}
