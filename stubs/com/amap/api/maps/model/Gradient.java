// Working replacement for the map SDK's heat map colour ramp: colours and their start points.
package com.amap.api.maps.model;

public class Gradient {
    private final int[] colors;
    private final float[] startPoints;

    /** Colours and start points pair up one to one, so their lengths must match. */
    public Gradient(int[] colors, float[] startPoints) {
        if (colors == null || startPoints == null || colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("colors and startPoints must be non-empty and of one length");
        }
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }

    public int[] getColors() {
        return colors.clone();
    }

    public float[] getStartPoints() {
        return startPoints.clone();
    }
}
