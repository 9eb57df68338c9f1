/*
 * Answers the MapSettings queries with fixed values: client type "driver", advance init,
 * background location and dark mode all enabled, and a route line width of 36.
 */
package com.valdevia.main;

import androidx.annotation.Keep;

import unnamed.MapSettings;

@Keep
public class MainServiceImpl implements MapSettings {

    @Override
    public String getClientType() {
        return "driver";
    }

    @Override
    public boolean isEnableAdvanceInitSCTX() {
        return true;
    }

    @Override
    public boolean isLocateInBackground() {
        return true;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public int getRouteLineWidth() {
        return 36;
    }
}
