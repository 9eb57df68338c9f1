package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;

/**
 * Wraps a map view holder: binds listeners to its map and reads its camera.
 */
public class MapContainer {
    public final ViewHolder viewHolder;

    public MapContainer(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public AMap getMap() {
        return viewHolder.getMap();
    }

    public Projection getProjection() {
        return getMap().getProjection();
    }

    public CameraPosition getCameraPosition() {
        return getMap().getCameraPosition();
    }

    public void setTouchListener(AMap.OnMapTouchListener listener) {
        getMap().setOnMapTouchListener(listener);
    }

    public void setMapClickListener(AMap.OnMapClickListener listener) {
        getMap().setOnMapClickListener(listener);
    }

    public void setPoiClickListener(AMap.OnPOIClickListener listener) {
        getMap().setOnPOIClickListener(listener);
    }

    public void setMarkerClickListener(AMap.OnMarkerClickListener listener) {
        getMap().setOnMarkerClickListener(listener);
    }

    public void setGestureListener(AMapGestureListener listener) {
        getMap().setAMapGestureListener(listener);
    }

    public void setCameraChangeListener(AMap.OnCameraChangeListener listener) {
        getMap().setOnCameraChangeListener(listener);
    }
}
