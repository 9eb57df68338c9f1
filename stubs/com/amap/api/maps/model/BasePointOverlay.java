// Stand-in for the map SDK's base of overlays drawn at one point.
package com.amap.api.maps.model;

import java.util.List;

public abstract class BasePointOverlay extends BaseOverlay {
    private LatLng position;
    private float rotateAngle;

    protected BasePointOverlay(List<BaseOverlay> owner, LatLng position) {
        super(owner);
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }
}
