// Stand-in for the navigation SDK's history point: a position and its time.
package com.amap.sctx.trace;

public class SCTXTraceLocation {
    public final double latitude;
    public final double longitude;
    public final long time;

    public SCTXTraceLocation(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }
}
