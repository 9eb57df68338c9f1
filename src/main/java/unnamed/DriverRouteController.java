/*
 * Wraps a DriverRouteManager for the driver side of a shared ride map. The manager is created once
 * from a MapViewHolder. Nearly every method forwards one-to-one to it, so behaviour and call-order
 * rules are the manager's own. The two recalculation methods also send an analytics log. The
 * no-parking setting also installs drawable resources. reportStatus goes to a StatusReporter
 * service rather than the manager.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaOptions;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.autonavi.minimap.common.R;

import java.util.List;

import org.json.JSONObject;

public class DriverRouteController {

    /**
     * Final and created in the constructor, so every method acts on the same manager for this
     * controller's life.
     */
    public final DriverRouteManager manager;

    /**
     * The holder builds the manager; multiRouteEnabled is passed through unchanged.
     */
    public DriverRouteController(MapViewHolder mapViewHolder, Context context, RouteOverlayOptions routeOverlayOptions, boolean multiRouteEnabled) {
        this.manager = mapViewHolder.createRouteManager(context, routeOverlayOptions, multiRouteEnabled);
    }

    public void setSelectRouteListener(DriverRouteManager.OnSelectRouteListener onSelectRouteListener) {
        manager.setOnSelectRouteListener(onSelectRouteListener);
    }

    public void showRouteWhileWaiting(int isOnline) {
        manager.showRouteWhileWaitingPassenger(isOnline);
    }

    /**
     * Same recalculation as refreshRoute; the only difference is the logged action name and the
     * caller-supplied source. The log is written after recalculating, and any failure building or
     * sending it is swallowed.
     */
    public void calculateRoute(String source) {
        manager.reCalculateRoute();
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", "calculateNaviRoute");
            obj.put("source", source);
            ServiceLocator.get(AnalyticsLogger.class).log("sctxManager", obj.toString());
        } catch (Exception e) {
        }
    }

    public void setPositionUploadInterval(int interval) {
        manager.setDriverPositionUploadInterval(interval);
    }

    public void setRouteCallback(DriverRouteManager.DriverRouteCallback callback) {
        manager.setDriverRouteCallback(callback);
    }

    public void setWayPoints(List<WayPointInfo> wayPoints) {
        manager.setWayPoints(wayPoints);
    }

    public BasePointOverlay getCarMarker() {
        return manager.getCarMarker();
    }

    public void selectRouteIntersection(String signId) {
        manager.selectRouteIntersection(signId);
    }

    /**
     * Logs action "refreshCalculateRoute" with no source field, unlike calculateRoute.
     */
    public void refreshRoute() {
        manager.reCalculateRoute();
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", "refreshCalculateRoute");
            ServiceLocator.get(AnalyticsLogger.class).log("sctxManager", obj.toString());
        } catch (Exception e) {
        }
    }

    public void removeWayPoint(LatLng wayPoint) {
        manager.removeWayPoint(wayPoint);
    }

    /**
     * The only method that does not touch the manager; the status goes to StatusReporter fetched
     * from ServiceLocator on each call.
     */
    public void reportStatus(int status) {
        ServiceLocator.get(StatusReporter.class).report(status);
    }

    /**
     * Enabling installs a fresh options object with the no-parking marker and texture each time.
     * Disabling only turns requests off and leaves the last options in place.
     */
    public void setForbidParkingArea(boolean enabled) {
        manager.setRequestForbidParkingAreaEnable(enabled);
        if (enabled) {
            ForbidParkingAreaOptions options = new ForbidParkingAreaOptions();
            options.setCustomMarker(BitmapDescriptorFactory.fromResource(R.drawable.no_parking_icon));
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.no_parking_texture));
            manager.setForbidParkingAreaOptions(options);
        }

    }

    public void setOrderState(int state) {
        manager.setOrderState(state);
    }

    public void destroy() {
        manager.destroy();
    }

    public void setHistoryPoints(List<SCTXTraceLocation> points) {
        manager.setHistoryPoints(points);
    }

    public void setUploadOriginLocation(boolean enabled) {
        manager.setUploadOriginLocation(enabled);
    }

    public void setRouteIntersectionListener(DriverRouteManager.OnRouteIntersectionListener listener) {
        manager.setOnRouteIntersectionListener(listener);
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        manager.setNavigationLineMargin(left, top, right, bottom);
    }

    /**
     * Hands the manager the holder's map view, which may be a different holder from the one used
     * in the constructor.
     */
    public void setNaviView(MapViewHolder holder) {
        manager.setSCTXNaviView(holder.getMapView());
    }

    public void setAutoZoomToSpan(boolean autoZoom) {
        manager.setAutoZoomToSpanEnable(autoZoom);
    }

    public Marker getStartPointMarker() {
        return this.manager.getStartPointMarker();
    }

    public void setTbtLogEnabled(boolean enabled) {
        manager.setTBTLogEnable(enabled);
    }

    public void setDestinationFenceRadius(int radius) {
        manager.setDestinationFenceRadius(radius);
    }

    public void setClientChooseRouteEnabled(boolean enabled) {
        manager.setAllowingClientChooseRouteEnable(enabled);
    }

    /**
     * AMapException from the manager is not caught here and reaches the caller.
     */
    public void setOrderProperty(OrderProperty orderProperty) throws AMapException {
        manager.setOrderProperty(orderProperty);
    }

    public void setNaviType(int type) {
        manager.setNaviType(type);
    }

    public void setPickupPointType(int type) {
        manager.setPickupPointType(type);
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        manager.setInfoWindowAdapter(adapter);
    }

    public void setMultipleRouteNaviMode(boolean enabled) {
        manager.setMultipleRouteNaviMode(enabled);
    }

    public Marker getEndPointMarker() {
        return this.manager.getEndPointMarker();
    }

    /**
     * Sets the order together with start and end points, their POI ids and waypoints in one call;
     * AMapException is passed on to the caller.
     */
    public void setOrderDetails(OrderProperty order, LatLng startPoint, LatLng endPoint, String startPoiId, String endPoiId, List<LatLng> waypoints) throws AMapException {
        manager.setOrderProperty(order, startPoint, endPoint, startPoiId, endPoiId, waypoints);
    }

    /**
     * Returns whatever list the manager gives back, with no filtering here.
     */
    public List<LatLng> getRemainingWayPoints() {
        return this.manager.getRemainingWayPoint();
    }

    public void zoomToSpan() {
        manager.zoomToSpan();
    }

    public void syncPassengerSelectedRoute(boolean sync) {
        manager.syncPassengerSelectedRouteWhileWaiting(sync);
    }

    public void setAutoZoomToSpanInterval(int interval) {
        manager.setAutoZoomToSpanInterval(interval);
    }
}
