package unnamed;

/**
 * The named key-value stores of the app.
 */
public enum PreferenceScope {
    SharedPreferences
}
