// Stand-in for the SCTX navigation SDK's service: told when a navigation sound has been played.
package com.amap.sctx.service.interfaces;

public interface IAMapNaviService {

    void onNaviSoundPlayResult(boolean success, String playId, String message, String soundName);
}
