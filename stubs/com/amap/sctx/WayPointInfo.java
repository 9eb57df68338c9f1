// Stand-in for the navigation SDK's way point: where the driver stops on the route.
package com.amap.sctx;

import com.amap.api.maps.model.LatLng;

public class WayPointInfo {
    public final LatLng position;

    public WayPointInfo(LatLng position) {
        this.position = position;
    }
}
