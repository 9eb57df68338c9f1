// Working replacement for the map SDK's projection: Web Mercator between map points and screen
// pixels of a camera in a viewport (256-pixel tiles, zoom z spans 256 * 2^z pixels).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng p) {
        double scale = worldSize(camera.zoom);
        double x = (worldX(p.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0;
        double y = (worldY(p.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        double scale = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude) + (p.x - width / 2.0) / scale;
        double y = worldY(camera.target.latitude) + (p.y - height / 2.0) / scale;
        return new LatLng(latitude(y), longitude(x));
    }

    static double worldSize(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** Longitude as a fraction 0..1 of the world's width. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction 0..1 of the world's height, north at 0. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
