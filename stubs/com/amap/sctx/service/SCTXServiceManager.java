// Stand-in for the navigation SDK's service registry: one service per interface, each keeping
// what it is told.
package com.amap.sctx.service;

import com.amap.sctx.driver.overlay.CustomOverlayScene;
import com.amap.sctx.service.interfaces.IAMapNaviService;
import com.amap.sctx.service.interfaces.ISCTXDriverService;
import com.amap.sctx.service.interfaces.ISCTXLocationService;
import com.amap.sctx.service.interfaces.attribute.SCTXDriverInfo;

import java.util.ArrayList;
import java.util.List;

public final class SCTXServiceManager {
    public static final NaviService NAVI = new NaviService();
    public static final DriverService DRIVER = new DriverService();
    public static final LocationService LOCATION = new LocationService();

    private SCTXServiceManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == IAMapNaviService.class) {
            return (T) NAVI;
        }
        if (type == ISCTXDriverService.class) {
            return (T) DRIVER;
        }
        if (type == ISCTXLocationService.class) {
            return (T) LOCATION;
        }
        return null;
    }

    public static class NaviService implements IAMapNaviService {
        public final List<CustomOverlayScene> scenes = new ArrayList<>();
        public final List<String> playedSounds = new ArrayList<>();

        @Override
        public void addCustomOverlayScene(CustomOverlayScene scene) {
            scenes.add(scene);
        }

        @Override
        public void removeCustomOverlayScene(CustomOverlayScene scene) {
            scenes.remove(scene);
        }

        @Override
        public void onNaviSoundPlayResult(boolean success, String sound, String error, String soundName) {
            playedSounds.add(soundName);
        }
    }

    public static class DriverService implements ISCTXDriverService {
        public String driverId;
        public SCTXDriverInfo driverInfo;

        @Override
        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        @Override
        public void setDriverInfo(SCTXDriverInfo info) {
            driverInfo = info;
        }
    }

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
