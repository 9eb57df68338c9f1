// Stand-in for the navigation SDK's no-parking area look: its marker and area texture.
package com.amap.sctx.driver.forbidparkingarea;

import com.amap.api.maps.model.BitmapDescriptor;

public class ForbidParkingAreaOptions {
    private BitmapDescriptor customMarker;
    private BitmapDescriptor customTexture;

    public void setCustomMarker(BitmapDescriptor marker) {
        customMarker = marker;
    }

    public void setCustomTexture(BitmapDescriptor texture) {
        customTexture = texture;
    }

    public BitmapDescriptor getCustomMarker() {
        return customMarker;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }
}
