// Stand-in for the map SDK's heat map layer: answers for a spot with the points that fall in the
// cell of its size around it at the map's current zoom.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

import java.util.List;

public class HeatMapLayer extends BaseOverlay {
    private final AMap map;
    private final HeatMapLayerOptions options;

    public HeatMapLayer(List<BaseOverlay> owner, AMap map, HeatMapLayerOptions options) {
        super(owner);
        this.map = map;
        this.options = options;
    }

    public HeatMapLayerOptions getOptions() {
        return options;
    }

    public void destroy() {
        remove();
    }

    /** Sums the intensity of the points within half a cell of the spot; null when there are none. */
    public HeatMapItem getHeatMapItem(LatLng latLng) {
        if (options == null || isRemoved()) {
            return null;
        }
        Point center = map.getProjection().toScreenLocation(latLng);
        double half = options.getSize() / 2.0;
        double sum = 0;
        boolean found = false;
        for (WeightedLatLng p : options.getData()) {
            Point at = map.getProjection().toScreenLocation(p.latLng);
            if (Math.abs(at.x - center.x) <= half && Math.abs(at.y - center.y) <= half) {
                sum += p.intensity;
                found = true;
            }
        }
        return found ? new HeatMapItem(latLng, sum) : null;
    }
}
