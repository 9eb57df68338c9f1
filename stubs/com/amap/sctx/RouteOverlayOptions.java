// Stand-in for the navigation SDK's route drawing options: the textures per traffic state and the
// margins the route is framed in.
package com.amap.sctx;

import com.amap.api.maps.model.BitmapDescriptor;

public class RouteOverlayOptions {
    public BitmapDescriptor defaultRouteRes;
    public BitmapDescriptor smoothTrafficRes;
    public BitmapDescriptor slowTrafficRes;
    public BitmapDescriptor jamTrafficRes;
    public BitmapDescriptor veryJamTrafficRes;
    public BitmapDescriptor unknownTrafficRes;
    public BitmapDescriptor passedTraceRes;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;

    public RouteOverlayOptions defaultRouteRes(BitmapDescriptor res) {
        defaultRouteRes = res;
        return this;
    }

    public RouteOverlayOptions smoothTrafficRes(BitmapDescriptor res) {
        smoothTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions slowTrafficRes(BitmapDescriptor res) {
        slowTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions jamTrafficRes(BitmapDescriptor res) {
        jamTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions veryJamTrafficRes(BitmapDescriptor res) {
        veryJamTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions unknownTrafficRes(BitmapDescriptor res) {
        unknownTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions passedTraceRes(BitmapDescriptor res) {
        passedTraceRes = res;
        return this;
    }

    public RouteOverlayOptions margin(int left, int right, int top, int bottom) {
        marginLeft = left;
        marginRight = right;
        marginTop = top;
        marginBottom = bottom;
        return this;
    }
}
