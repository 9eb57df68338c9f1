// Stand-in for the navigation SDK's driver route manager: keeps every setting it is told under
// the setter's name, counts route calculations, and puts the car, start and end markers on its map.
package com.amap.sctx;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaOptions;
import com.amap.sctx.trace.SCTXTraceLocation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DriverRouteManager {
    public interface OnSelectRouteListener {
    }

    public interface DriverRouteCallback {
    }

    public interface OnRouteIntersectionListener {
    }

    public final Map<String, Object> told = new LinkedHashMap<>();
    public final RouteOverlayOptions options;
    public int calculations;
    public boolean destroyed;
    private final AMap map;
    private final Marker carMarker;
    private Marker startMarker;
    private Marker endMarker;
    private final List<LatLng> wayPoints = new ArrayList<>();

    public DriverRouteManager(Context context, AMap map, RouteOverlayOptions options) {
        this.map = map;
        this.options = options;
        carMarker = map.addMarker(new MarkerOptions().position(map.getCameraPosition().target));
    }

    public void setOnSelectRouteListener(OnSelectRouteListener l) {
        told.put("setOnSelectRouteListener", l);
    }

    public void setDriverRouteCallback(DriverRouteCallback c) {
        told.put("setDriverRouteCallback", c);
    }

    public void setOnRouteIntersectionListener(OnRouteIntersectionListener l) {
        told.put("setOnRouteIntersectionListener", l);
    }

    public void showRouteWhileWaitingPassenger(int v) {
        told.put("showRouteWhileWaitingPassenger", v);
    }

    public void reCalculateRoute() {
        calculations++;
    }

    public void setDriverPositionUploadInterval(int v) {
        told.put("setDriverPositionUploadInterval", v);
    }

    public void setWayPoints(List<WayPointInfo> points) {
        told.put("setWayPoints", points);
        wayPoints.clear();
        for (WayPointInfo p : points) {
            wayPoints.add(p.position);
        }
    }

    public void removeWayPoint(LatLng p) {
        wayPoints.remove(p);
    }

    public List<LatLng> getRemainingWayPoint() {
        return new ArrayList<>(wayPoints);
    }

    public BasePointOverlay getCarMarker() {
        return carMarker;
    }

    public Marker getStartPointMarker() {
        return startMarker;
    }

    public Marker getEndPointMarker() {
        return endMarker;
    }

    public void selectRouteIntersection(String signId) {
        told.put("selectRouteIntersection", signId);
    }

    public void setRequestForbidParkingAreaEnable(boolean v) {
        told.put("setRequestForbidParkingAreaEnable", v);
    }

    public void setForbidParkingAreaOptions(ForbidParkingAreaOptions o) {
        told.put("setForbidParkingAreaOptions", o);
    }

    public void setOrderState(int v) {
        told.put("setOrderState", v);
    }

    public void destroy() {
        destroyed = true;
        carMarker.remove();
    }

    public void setHistoryPoints(List<SCTXTraceLocation> points) {
        told.put("setHistoryPoints", points);
    }

    public void setUploadOriginLocation(boolean v) {
        told.put("setUploadOriginLocation", v);
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        told.put("setNavigationLineMargin", new int[]{left, top, right, bottom});
    }

    public void setSCTXNaviView(View view) {
        told.put("setSCTXNaviView", view);
    }

    public void setAutoZoomToSpanEnable(boolean v) {
        told.put("setAutoZoomToSpanEnable", v);
    }

    public void setAutoZoomToSpanInterval(int v) {
        told.put("setAutoZoomToSpanInterval", v);
    }

    public void zoomToSpan() {
        told.put("zoomToSpan", true);
    }

    public void setTBTLogEnable(boolean v) {
        told.put("setTBTLogEnable", v);
    }

    public void setDestinationFenceRadius(int v) {
        told.put("setDestinationFenceRadius", v);
    }

    public void setAllowingClientChooseRouteEnable(boolean v) {
        told.put("setAllowingClientChooseRouteEnable", v);
    }

    public void setNaviType(int v) {
        told.put("setNaviType", v);
    }

    public void setPickupPointType(int v) {
        told.put("setPickupPointType", v);
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter a) {
        told.put("setInfoWindowAdapter", a);
    }

    public void setMultipleRouteNaviMode(boolean v) {
        told.put("setMultipleRouteNaviMode", v);
    }

    public void syncPassengerSelectedRouteWhileWaiting(boolean v) {
        told.put("syncPassengerSelectedRouteWhileWaiting", v);
    }

    public void setOrderProperty(OrderProperty order) throws AMapException {
        if (order == null) {
            throw new AMapException("order is null");
        }
        told.put("setOrderProperty", order);
    }

    /** Puts the start and end markers on the map; the way points become the remaining ones. */
    public void setOrderProperty(OrderProperty order, LatLng start, LatLng end, String startPoiId, String endPoiId,
            List<LatLng> points) throws AMapException {
        setOrderProperty(order);
        if (startMarker != null) {
            startMarker.remove();
            endMarker.remove();
        }
        startMarker = map.addMarker(new MarkerOptions().position(start));
        endMarker = map.addMarker(new MarkerOptions().position(end));
        wayPoints.clear();
        if (points != null) {
            wayPoints.addAll(points);
        }
    }
}
