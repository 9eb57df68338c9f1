// Stand-in for the SCTX navigation SDK's service registry: hands back the service set for an
// interface, or a plain one that only keeps the last sound result it is told.
package com.amap.sctx.service;

import com.amap.sctx.service.interfaces.IAMapNaviService;

import java.util.HashMap;
import java.util.Map;

public class SCTXServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(IAMapNaviService.class, new NaviService());
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        return (T) SERVICES.get(serviceClass);
    }

    /** The plain navigation service: keeps the last sound result. */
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
