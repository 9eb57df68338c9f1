// Stand-in for the SCTX SDK's service manager: one location service that keeps its API key.
package com.amap.sctx.service;

import com.amap.sctx.service.interfaces.ISCTXLocationService;

public class SCTXServiceManager {
    public static final LocationService LOCATION = new LocationService();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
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
}
