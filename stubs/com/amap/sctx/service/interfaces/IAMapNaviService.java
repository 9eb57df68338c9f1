// Stand-in for the navigation SDK's navigation service.
package com.amap.sctx.service.interfaces;

import com.amap.sctx.driver.overlay.CustomOverlayScene;

public interface IAMapNaviService {
    void addCustomOverlayScene(CustomOverlayScene scene);

    void removeCustomOverlayScene(CustomOverlayScene scene);

    void onNaviSoundPlayResult(boolean success, String sound, String error, String soundName);
}
