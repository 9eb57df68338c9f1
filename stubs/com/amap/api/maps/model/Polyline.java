// Stand-in for the map SDK's polyline: keeps the options it was drawn with.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline extends BaseOverlay {
    private final PolylineOptions options;

    public Polyline(List<BaseOverlay> owner, PolylineOptions options) {
        super(owner);
        this.options = options;
        setZIndex(options.getZIndex());
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }
}
