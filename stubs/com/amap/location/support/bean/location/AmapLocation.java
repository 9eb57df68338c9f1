// Working replacement for the location support layer's fix value type: position, speed, distance.
package com.amap.location.support.bean.location;

import android.location.Location;

public class AmapLocation {
    private final double latitude;
    private final double longitude;
    private final float speed;

    public AmapLocation(double latitude, double longitude, float speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    /** Metres along the ellipsoid to the other fix. */
    public float distanceTo(AmapLocation other) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result);
        return result[0];
    }

    /** A fix is correct when it exists and lies within latitude/longitude range, not at 0,0. */
    public static boolean isLocationCorrect(AmapLocation l) {
        return l != null && Math.abs(l.latitude) <= 90 && Math.abs(l.longitude) <= 180
                && !(l.latitude == 0 && l.longitude == 0);
    }
}
