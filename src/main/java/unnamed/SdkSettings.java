/*
 * Holds SDK connection, identity and logging settings as plain public fields.
 */
package unnamed;

public class SdkSettings {
    public String apiHost;
    public String channelId;
    public String appKey;
    public String region;
    public String sessionToken;
    public String appName;
    public String userAgent;
    public boolean isLogEnabled;
    public boolean isDebugEnabled;
    public String versionName;
    public String deviceId;
    /**
     * Unlike the other fields, retryCount starts at -1 rather than the Java default.
     */
    public int retryCount = -1;
}
