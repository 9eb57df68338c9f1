// Stand-in for the map SDK's marker: a point overlay with an icon, a title and a caller's object.
package com.amap.api.maps.model;

import java.util.List;

public class Marker extends BasePointOverlay {
    private BitmapDescriptor icon;
    private String title;
    private Object object;

    public Marker(List<BaseOverlay> owner, MarkerOptions options) {
        super(owner, options.getPosition());
        icon = options.getIcon();
        title = options.getTitle();
        setVisible(options.isVisible());
        setZIndex(options.getZIndex());
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
