package unnamed;

import java.util.Map;

/**
 * Settings of a WebSocketClientManager: server URL, key, business id, extra URL params, service
 * code provider, keep-alive and ack timeout (both in seconds).
 */
public class ClientConfig {
    public String serverUrl;
    public String key;
    public String businessId;
    public Map<String, String> extendedParams;
    public SpCodeProvider spCodeProvider;
    public int keepAlive = 30;
    public long ackTimeout = 10;

    public String getServerUrl() {
        return serverUrl;
    }

    public String getKey() {
        return key;
    }

    public String getBusinessId() {
        return businessId;
    }

    public Map<String, String> getExtendedParams() {
        return extendedParams;
    }

    public SpCodeProvider getSpCodeProvider() {
        return spCodeProvider;
    }

    public int getKeepAlive() {
        return keepAlive;
    }

    public long getAckTimeout() {
        return ackTimeout;
    }
}
