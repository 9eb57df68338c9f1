// Stand-in for the map SDK's polygon: keeps the options it was drawn with.
package com.amap.api.maps.model;

import java.util.List;

public class Polygon extends BaseOverlay {
    private final PolygonOptions options;

    public Polygon(List<BaseOverlay> owner, PolygonOptions options) {
        super(owner);
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }
}
