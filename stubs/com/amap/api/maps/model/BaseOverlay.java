// Stand-in for the map SDK's base of everything drawn on a map: kept in its map's overlay list
// until removed.
package com.amap.api.maps.model;

import java.util.List;

public abstract class BaseOverlay {
    private final List<BaseOverlay> owner;
    private boolean visible = true;
    private float zIndex;

    protected BaseOverlay(List<BaseOverlay> owner) {
        this.owner = owner;
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    public boolean isRemoved() {
        return !owner.contains(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }
}
