package unnamed;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.RouteOverlayOptions;

/**
 * Holds the app's map view; makes the navigation SDK's route managers that draw on its map.
 */
public class MapViewHolder implements ViewHolder {
    public final MapView mapView;

    public MapViewHolder(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public View getView() {
        return mapView;
    }

    @Override
    public AMap getMap() {
        return mapView.getMap();
    }

    public MapView getMapView() {
        return mapView;
    }

    public DriverRouteManager createRouteManager(Context context, RouteOverlayOptions options, boolean multiRoute) {
        DriverRouteManager manager = new DriverRouteManager(context, getMap(), options);
        manager.setMultipleRouteNaviMode(multiRoute);
        return manager;
    }
}
