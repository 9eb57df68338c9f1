// Working replacement for the map SDK's camera change factory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, w, h) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    /**
     * The highest zoom at which the bounds fit the viewport less the padding (left, right, top,
     * bottom in pixels), centred in that padded area. Tilt and bearing go back to 0.
     */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate((c, w, h) -> {
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double zoom = AMap.MAX_ZOOM;
            if (east > west) {
                zoom = Math.min(zoom, log2(Math.max(1, w - left - right) / ((east - west) * 256)));
            }
            if (south > north) {
                zoom = Math.min(zoom, log2(Math.max(1, h - top - bottom) / ((south - north) * 256)));
            }
            zoom = Math.max(AMap.MIN_ZOOM, zoom);
            double scale = Projection.worldSize(zoom);
            // The padded area's centre lies (left - right) / 2, (top - bottom) / 2 pixels off the
            // screen centre, so the camera looks that far the other way from the bounds' centre.
            double x = (west + east) / 2 - (left - right) / 2.0 / scale;
            double y = (north + south) / 2 - (top - bottom) / 2.0 / scale;
            return new CameraPosition(new LatLng(Projection.latitude(y), Projection.longitude(x)), (float) zoom, 0, 0);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
