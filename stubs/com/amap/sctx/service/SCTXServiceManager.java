package com.amap.sctx.service;

import com.amap.sctx.service.interfaces.IAMapNaviService;
import com.amap.sctx.service.interfaces.ISCTXLocationService;

/**
 * Stand-in for the SCTX SDK's service manager: one location service that keeps its API key, and
 * one navigation service that keeps the last sound result it is told.
 */
public class SCTXServiceManager {
    public static final LocationService LOCATION = new LocationService();
    public static final NaviService NAVI = new NaviService();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == IAMapNaviService.class) {
            return (T) NAVI;
        }
        return serviceClass == ISCTXLocationService.class ? (T) LOCATION : null;
    }

    /** Keeps the key it is given. */
    public static class LocationService implements ISCTXLocationService {
        public String apiKey;

        @Override
        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public String getApiKey() {
            return apiKey;
        }
    }

    /** Keeps the last sound result. */
    public static class NaviService implements IAMapNaviService {
        public String lastPlayId;
        public String lastSoundName;

        @Override
        public void onNaviSoundPlayResult(boolean success, String playId, String message, String soundName) {
            lastPlayId = playId;
            lastSoundName = soundName;
        }
    }
}
