/*
 * Exposes one public static CroSettings field through two getters that return the same value.
 */
package unnamed;

public class ConfigHolder2 {
    public static CroSettings config;

    public static CroSettings getConfig() {
        return config;
    }

    public static CroSettings getSharedConfig() {
        return getConfig();
    }
}
