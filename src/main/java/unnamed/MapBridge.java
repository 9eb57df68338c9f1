/*
 * Connects a script layer using AJX callbacks with an AMap map. Script calls arrive through the
 * public setters and queries, which mostly forward to a shared MapEngine. Map events flow back as
 * JSON strings to the JsFunctionCallback lists registered by event name. getMap builds the
 * MapContainer on first use and binds this class's map listeners to it. Camera listeners keep a
 * per-movement baseline in cameraPosition and the last settled zoom and coordinates, and compare
 * each finished movement against them to choose which events to fire.
 */
package unnamed;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapBridge {

    /**
     * Created once per bridge and kept for its lifetime; reset calls clearAll on it instead of
     * replacing it.
     */
    public final MapEngine engine;
    /**
     * Maps an event name such as "onMapClick" to its listeners. Every notify path looks the list
     * up by that exact name and skips the event when no list exists. addCallback creates the lists
     * and removeCallbacks drops them.
     */
    public Map<String, List<JsFunctionCallback>> callbacks = new HashMap<>();

    /** 仍在手势过程中*/
    public boolean gestureActive = false;
    /** 缩放级别，用于判断缩放级别是否变化 */
    public float zoomLevel = 0;
    /** 当前位置纬度，用于判断位置是否变化 */
    public double latitude = 0;
    /** 当前位置经度，用于判断位置是否变化 */
    public double longitude = 0;
    /** 手势过后是否会有惯性滑行 */
    public boolean flinging;
    /**
     * getMap creates this once and keeps it, so the listeners bound to it are bound only once. It
     * stays null while no ViewHolder is available.
     */
    public MapContainer mapContainer;
    /**
     * Baseline camera of the movement in progress. The first onCameraChange after a reset sets it,
     * later changes are compared against it, and onCameraChangeFinish sets it back to null, so
     * null means no baseline is held.
     */
    public CameraPosition cameraPosition;

    /**
     * Starts with a fresh engine; listener wiring and the stored camera values stay empty until
     * getMap succeeds.
     */
    public MapBridge() {
        engine = new MapEngine();
    }

    /**
     * Returns the instance held by InstanceHolder, which is created when that holder class is
     * first initialized.
     */
    public static MapBridge getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Most setters below pass their arguments straight to the engine without needing a map. Only
     * the methods that call getMap first become no-ops, or return -1, when no map is available.
     */
    public void setDisplayMode(int mode) {
        engine.setDisplayMode(mode);
    }


    /**
     * Synchronized like getMap. Drops every registered callback list and calls clearAll on the
     * engine, but keeps the map container, its bound listeners and the stored camera values.
     */
    public synchronized void reset() {
        callbacks.clear();
        engine.clearAll();
    }

    /**
     * Does nothing when no map can be obtained; the getMap call here may also create the container
     * on first use.
     */
    public void setZoom(float level) {
        if (getMap() == null) {
            return;
        }
        engine.setZoom(getMap(), level);
    }

    public void refreshMap() {
        engine.refreshMap();
    }

    public void setGestureOption(int gesture, int option, int value) {
        engine.setGestureOption(gesture, option, value);
    }

    public void setGestureArray(int gesture, int[] values) {
        engine.setGestureArray(gesture, values);
    }

    public void setMapOption(int option) {
        engine.setMapOption(option);
    }

    public String getMapString(String str) {
        return engine.getMapString(str);
    }
    /**
     * Returns -1 when no map can be obtained and otherwise the engine's value; getMapState,
     * queryMapState and queryMapValue follow the same rule.
     */
    public int getMapFlag(String str) {
        AMap map = getMap();
        if (map == null) {
            return -1;
        }
        return engine.getMapFlag(map, str);
    }

    public void setMapFlag(int key, int value) {
        engine.setMapFlag(key, value);
    }

    public Object[] getMapArray(int key) {
        return engine.getMapArray(key);
    }

    public void setMapDouble(int key, double value) {
        engine.setMapDouble(key, value);
    }

    /**
     * Arguments are longitude first, then latitude, and are passed through in that order; a
     * missing map makes this a no-op.
     */
    public void setCenter(double lng, double lat) {
        AMap map = getMap();
        if (map == null) {
            return;
        }
        engine.setCenter(map, lng, lat);
    }

    public void setMapStyle(String style) {
        engine.setMapStyle(style);
    }

    public double getMapDouble(int key) {
        return engine.getMapDouble(key);
    }

    public void setMapState(int state) {
        engine.setMapState(state);
    }

    public int getMapState(String str) {
        AMap map = getMap();
        if (map == null) {
            return -1;
        }
        return engine.getMapStateOf(map, str);
    }

    /**
     * setOverlayOption goes to setGroupStyle while updateOverlayOption goes to updateGroupItem,
     * both with the same group, item and JSON arguments.
     */
    public void setOverlayOption(int groupId, int itemId, String json) {
        engine.setGroupStyle(groupId, itemId, json);
    }

    public void updateOverlayOption(int groupId, int itemId, String json) {
        engine.updateGroupItem(groupId, itemId, json);
    }

    public int queryMapState(String str) {
        AMap map = getMap();
        if (map == null) {
            return -1;
        }
        return engine.queryMapState(map, str);
    }

    public int queryMapValue(String str) {
        AMap map = getMap();
        if (map == null) {
            return -1;
        }
        return engine.queryMapValue(map, str);
    }

    public void setMapTheme(String themeName) {
        AMap map = getMap();
        if (map == null) {
            return;
        }
        engine.setMapTheme(map, themeName);
    }

    public void setMapMargin(int left, int right) {
        engine.setMapMargin(left, right);
    }

    public void moveTo(int type, double dx, double dy) {
        engine.moveTo(type, dx, dy);
    }

    /**
     * Makes the same engine call as setZoom; the int level is widened to float on the way.
     */
    public void setMapScaleLevel(int level) {
        AMap map = getMap();
        if (map == null) {
            return;
        }
        engine.setZoom(map, level);
    }

    /**
     * Unlike getMap, this never creates the container, so it returns null until getMap has
     * succeeded once.
     */
    public View getMapView() {
        if (mapContainer == null) {
            return null;
        }
        ViewHolder viewHolder = mapContainer.getViewHolder();
        return viewHolder != null ? viewHolder.getView() : null;
    }

    /**
     * Synchronized, so concurrent first calls create and bind only one container. When the
     * ViewHolder service returns null nothing is cached and the next call tries again. On creation
     * the settled zoom, latitude and longitude are seeded from the current camera, so the first
     * onCameraChangeFinish compares against where the map was rather than against zero.
     */
    public synchronized AMap getMap() {
        if (mapContainer != null) {
            return mapContainer.getMap();
        }

        ViewHolder mapViewHolder = ServiceLocator.getService(MapViewProvider.class).getViewHolder();
        if (mapViewHolder == null) {
            return null;
        }

        mapContainer = new MapContainer(mapViewHolder);
        bindMapListeners(mapContainer);

        AMap map = mapContainer.getMap();
        // Seeding is skipped when the map or its camera is missing, leaving the fields at 0.
        if (map != null && map.getCameraPosition() != null) {
            zoomLevel = map.getCameraPosition().zoom;
            latitude = map.getCameraPosition().target.latitude;
            longitude = map.getCameraPosition().target.longitude;
        }

        return map;
    }

    public Object[] getMapValues(int key) {
        return engine.getMapValues(key);
    }

    public void setBounds(double minLon, double minLat) {
        AMap map = getMap();
        if (map == null) {
            return;
        }
        engine.setBounds(map, minLon, minLat);
    }

    public void setBoundsRect(int id, double left, double top, double right, double bottom, int mode) {
        engine.setBoundsRect(id, left, top, right, bottom, mode);
    }

    public void setViewport(int width, int height) {
        engine.setViewport(width, height);
    }

    public void setMapScale(int index, double value) {
        engine.setMapScale(index, value);
    }

    public void setMapLevel(int level) {
        engine.setMapLevel(level);
    }

    public int getMapInt(int key) {
        return engine.getMapInt(key);
    }

    public void setMapValue(int key, double value) {
        engine.setMapValue(key, value);
    }

    public void setMapIds(int key, int[] ids) {
        engine.setMapIds(key, ids);
    }

    /**
     * A callback already in the list under this name, compared by equals, is not added again, so
     * it runs once per event. The same callback may still sit under several names.
     */
    public void addCallback(String cbName, JsFunctionCallback callback) {
        List<JsFunctionCallback> cbList = callbacks.get(cbName);
        if (cbList == null) {
            cbList = new ArrayList<>();
            callbacks.put(cbName, cbList);
        }
        if (!cbList.contains(callback)) {
            cbList.add(callback);
        }
    }

    /**
     * Clears the list before removing its key, so code still holding that list object sees it
     * empty.
     */
    public void removeCallbacks(String cbName) {
        List<JsFunctionCallback> cbList = callbacks.get(cbName);
        if (cbList == null) {
            return;
        }
        cbList.clear();
        callbacks.remove(cbName);
    }

    public void setMapLanguage(String lang) {
        AMap map = getMap();
        if (map == null) {
            return;
        }
        engine.setMapLanguage(map, lang);
    }

    public void setMapPadding(int top, int bottom) {
        engine.setMapPadding(top, bottom);
    }

    /**
     * Forwards to the engine's addSnapshot and returns its int result unchanged.
     */
    public int executeJs(IAjxContext ajxContext, String funcName, double timeStamp, String nodeId, String json) {
        return engine.addSnapshot(ajxContext, funcName, timeStamp, nodeId, json);
    }

    public void releaseEngine() {
        engine.releaseAll();
    }

    /**
     * Returns whatever the engine finds for the id; onCameraChangeFinish skips ids for which this
     * returns null.
     */
    public MapOverlay getOverlay(int businessId) {
        return engine.findOverlay(businessId);
    }

    /**
     * Returns the live map rather than a copy, and the listeners read it on every event, so
     * changes made through it take effect on the next event.
     */
    public Map<String, List<JsFunctionCallback>> getCallbacks() {
        return callbacks;
    }

    public void animateTo(int businessId, double x, double y, int duration, int animationType) {
        engine.animateTo(businessId, x, y, duration, animationType);
    }

    public void stopAnimation() {
        engine.stopAnimation();
    }

    /**
     * getMap calls this once, right after creating the container. Among the gesture callbacks only
     * single tap, long press and fling have bodies; the camera listener drives most events.
     */
    public final void bindMapListeners(MapContainer container) {
        container.setTouchListener(this::handleTouch);
        container.setMapClickListener(this::notifyMapClick);
        container.setPoiClickListener(this::notifyPoiClick);
        container.setMarkerClickListener(this::notifyPointOverlayClick);
        container.setGestureListener(new AMapGestureListener() {
            @Override
            public void onDown(float x, float y) {

            }

            @Override
            public void onUp(float x, float y) {

            }

            @Override
            public void onSingleTap(float x, float y) {
                // Each "onSingleTapUp" listener gets a point event with the raw tap coordinates
                // and no handle.
                List<JsFunctionCallback> callbacks = getCallbacks().get("onSingleTapUp");
                if (callbacks != null) {
                    for (JsFunctionCallback callback : callbacks) {
                        callback.callback(buildPointEvent(x, y, "onSingleTapUp"));
                    }
                }
            }

            @Override
            public void onDoubleTap(float x, float y) {

            }

            @Override
            public void onFling(float velocityX, float velocityY) {
                // Marks the current movement as flung; onCameraChangeFinish reads this to pick
                // gestureType 2 instead of 1 and then clears it.
                setFlinging(true);
            }

            @Override
            public void onScroll(float distanceX, float distanceY) {

            }

            @Override
            public void onLongPress(float x, float y) {
                // Same shape as the single tap event, sent under "onLongPress".
                List<JsFunctionCallback> callbacks = getCallbacks().get("onLongPress");
                if (callbacks != null) {
                    for (JsFunctionCallback callback : callbacks) {
                        callback.callback(buildPointEvent(x, y, "onLongPress"));
                    }
                }
            }

            @Override
            public void onMapStable() {

            }
        });
        container.setCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // The first change of a movement only records the baseline and fires nothing.
                if (MapBridge.this.getCameraPosition() == null) {
                    setCameraPosition(cameraPosition);
                } else {
                    // When zoom, bearing or tilt differ from the baseline, the engine gets the new
                    // target on every change callback, not only at the end.
                    if (getCameraPosition().zoom != cameraPosition.zoom ||
                            getCameraPosition().bearing != cameraPosition.bearing ||
                            getCameraPosition().tilt != cameraPosition.tilt) {
                        updateTarget(cameraPosition.target);
                    }
                    // Fires onEngineActionGesture with 3 and 1 at most once per movement, because
                    // gestureActive blocks repeats until onCameraChangeFinish clears it. Changes
                    // while the engine reports touching, or with an unchanged target, fire
                    // nothing.
                    if (!isGestureActive() && !engine.isTouching() &&
                            !getCameraPosition().target.equals(cameraPosition.target)) {
                        setGestureActive(true);
                        List<JsFunctionCallback> callbacks = getCallbacks().get("onEngineActionGesture");
                        if (callbacks != null) {
                            for (JsFunctionCallback callback : callbacks) {
                                callback.callback(buildGestureEvent(3, 1, "onEngineActionGesture"));
                            }
                        }
                    }
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Shows or hides each overlay that has a zoom range, depending on whether the
                // container's current zoom lies in that range. This runs before the touching
                // check, so it happens on every finished movement.
                Map<Integer, ZoomRange> overlayIdToZoomRanges = engine.getZoomRanges();
                if (overlayIdToZoomRanges != null) {
                    for (int businessId : overlayIdToZoomRanges.keySet()) {
                        MapOverlay mapOverlay = getOverlay(businessId);
                        if (mapOverlay != null) {
                            if (overlayIdToZoomRanges.get(businessId).contains(getMapContainer().getCameraPosition().zoom)) {
                                mapOverlay.show();
                            } else {
                                mapOverlay.hide();
                            }
                        }
                    }
                }


                // Same target update as in onCameraChange, guarded by the baseline being present.
                if (getCameraPosition() != null && (getCameraPosition().zoom != cameraPosition.zoom ||
                        getCameraPosition().bearing != cameraPosition.bearing ||
                        getCameraPosition().tilt != cameraPosition.tilt)) {
                    updateTarget(cameraPosition.target);
                }
                setGestureActive(false);
                // While the engine reports touching, the flag, baseline and fling state are
                // cleared and the method returns. No events fire, and the settled zoom and
                // coordinates keep their old values for the next comparison.
                if (engine.isTouching()) {
                    engine.setTouching(false);
                    setCameraPosition(null);
                    setFlinging(false);
                    return;
                }
                if (getCameraPosition() != null) {
                    int gestureType;
                    int actionGesture = 0;
                    // The flags compare the baseline with the final camera. For example, a
                    // baseline zoom of 15 and a final zoom of 16 make zoomOut true, while 17 to 16
                    // makes zoomIn true.
                    boolean zoomOut = getCameraPosition().zoom < cameraPosition.zoom;
                    boolean zoomIn = getCameraPosition().zoom > cameraPosition.zoom;
                    boolean positionChange = !getCameraPosition().target.equals(cameraPosition.target);
                    boolean bearingChange = getCameraPosition().bearing != cameraPosition.bearing;
                    boolean tiltChange = getCameraPosition().tilt != cameraPosition.tilt;

                    // Only the first matching flag sets actionGesture, in the order zoomOut 1,
                    // zoomIn 2, position 3, bearing 5, tilt 6, so a zoom that also pans still
                    // reports 1 or 2.
                    if (zoomOut) {
                        actionGesture = 1;
                    } else if (zoomIn) {
                        actionGesture = 2;
                    } else if (positionChange) {
                        actionGesture = 3;
                    } else if (bearingChange) {
                        actionGesture = 5;
                    } else if (tiltChange) {
                        actionGesture = 6;
                    }

                    // Without a zoom change gestureType is 2 after a fling and 1 otherwise. With a
                    // zoom change it is 8 when bearing also changed and 4 otherwise. It is never 0
                    // here, so onMapAnimationFinished fires for every movement that reaches this
                    // block.
                    if (!zoomIn && !zoomOut) {
                        if (isFlinging()) {
                            gestureType = 2;
                        } else {
                            gestureType = 1;
                        }
                    } else if (bearingChange) {
                        gestureType = 8;
                    } else {
                        gestureType = 4;
                    }

                    // Trace: a baseline zoom of 15 at a fixed target, a final zoom of 16 and an
                    // unchanged bearing give actionGesture 1 and gestureType 4.
                    // onEngineActionGesture then gets (1, 3), onMapAnimationFinished gets 4 and
                    // onMapLevelChange fires, while onMotionFinished does not because the target
                    // stayed put.
                    if (!(actionGesture == 0 && gestureType == 0)) {
                        if (actionGesture != 0) {
                            List<JsFunctionCallback> callbacks = getCallbacks().get("onEngineActionGesture");
                            if (callbacks != null) {
                                for (JsFunctionCallback callback : callbacks) {
                                    callback.callback(buildGestureEvent(actionGesture, 3, "onEngineActionGesture"));
                                }
                            }
                        }

                        if (positionChange) {
                            List<JsFunctionCallback> callbacks = getCallbacks().get("onMotionFinished");
                            if (callbacks != null) {
                                for (JsFunctionCallback callback : callbacks) {
                                    callback.callback(buildMotionEvent("onMotionFinished"));
                                }
                            }
                        }

                        if (gestureType != 0) {
                            List<JsFunctionCallback> callbacks = getCallbacks().get("onMapAnimationFinished");
                            if (callbacks != null) {
                                for (JsFunctionCallback callback : callbacks) {
                                    callback.callback(buildAnimationEvent(gestureType, "onMapAnimationFinished"));
                                }
                            }
                        }

                        if (zoomOut || zoomIn) {
                            List<JsFunctionCallback> callbacks = getCallbacks().get("onMapLevelChange");
                            if (callbacks != null) {
                                for (JsFunctionCallback callback : callbacks) {
                                    callback.callback(buildSimpleEvent("onMapLevelChange"));
                                }
                            }
                        }
                    }

                    // Clearing the baseline makes the next onCameraChange start a new movement.
                    setCameraPosition(null);
                    setFlinging(false);
                }

                // Compares against the values settled by the previous finish or seeded by getMap.
                // The same coordinates with a new zoom report type 2, new coordinates report type
                // 1, and an identical position and zoom report nothing. The final values are then
                // stored for the next movement.
                if (Double.compare(getLatitude(), cameraPosition.target.latitude) == 0 &&
                        Double.compare(getLongitude(), cameraPosition.target.longitude) == 0) {
                    if (getZoomLevel() != cameraPosition.zoom) {
                        notifyLevelChangeOf(cameraPosition, 2);
                    }
                } else {
                    notifyLevelChangeOf(cameraPosition, 1);
                }

                setZoomLevel(cameraPosition.zoom);
                setLatitude(cameraPosition.target.latitude);
                setLongitude(cameraPosition.target.longitude);
            }
        });
    }

    /**
     * First passes the marker's attached object to the OverlayClickHandler service, then sends
     * listeners the marker's own screen position, projected from its coordinates rather than taken
     * from the tap. A handle is read only when the attached object is a Map. The true result
     * reports the click as handled.
     */
    private boolean notifyPointOverlayClick(Marker marker) {
        ServiceLocator.getService(OverlayClickHandler.class).onOverlayClick(mapContainer.getViewHolder().getMap(), marker.getObject());
        String handle = null;
        if (marker.getObject() instanceof Map) {
            handle = String.valueOf(((Map)marker.getObject()).get("handle"));
        }

        Projection projection = mapContainer.getProjection();
        Point pixel = projection.toScreenLocation(marker.getPosition());
        List<JsFunctionCallback> callbacks = getCallbacks().get("onPointOverlayClick");
        if (callbacks != null) {
            for (JsFunctionCallback callback : callbacks) {
                callback.callback(buildPointEvent(pixel.x, pixel.y, "onPointOverlayClick", handle));
            }
        }
        return true;
    }

    /**
     * A null location is sent as lon and lat 0. Each "onMapClick" listener gets its own toString
     * of one event object, and a JSON error skips every listener without reporting.
     */
    private void notifyMapClick(LatLng latLng) {
        JSONObject params = new JSONObject();
        JSONObject event = new JSONObject();
        try {
            event.put("eventName", "onMapClick");
            params.put("lon", latLng != null ? latLng.longitude : 0);
            params.put("lat", latLng != null ? latLng.latitude : 0);
            event.put("params", params);
            List<JsFunctionCallback> callbacks = getCallbacks().get("onMapClick");
            if (callbacks != null) {
                for (JsFunctionCallback callback : callbacks) {
                    callback.callback(event.toString());
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * A null POI, or one without coordinates, yields an empty name and id and zero coordinates, in
     * the same way as notifyMapClick.
     */
    private void notifyPoiClick(Poi poi) {
        JSONObject params = new JSONObject();
        JSONObject event = new JSONObject();
        try  {
            event.put("eventName", "onPoiClick");
            params.put("name", poi != null ? poi.getName() : "");
            params.put("id", poi != null ? poi.getPoiId() : "");
            params.put("lon", poi != null && poi.getCoordinate() != null ? poi.getCoordinate().longitude : 0);
            params.put("lat", poi != null && poi.getCoordinate() != null ? poi.getCoordinate().latitude : 0);
            event.put("params", params);
            List<JsFunctionCallback> callbacks = getCallbacks().get("onPoiClick");
            if (callbacks != null) {
                for (JsFunctionCallback callback : callbacks) {
                    callback.callback(event.toString());
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * onCameraChangeFinish passes type 1 when the target moved and 2 when only the zoom changed;
     * the zoom is written into the event's "zoomIn" field.
     */
    public final void notifyLevelChangeOf(CameraPosition cameraPosition, int type) {
        if (cameraPosition == null) {
            return;
        }
        List<JsFunctionCallback> callbacks = getCallbacks().get("onMapLevelAndDragChange");
        if (callbacks != null) {
            for (JsFunctionCallback callback : callbacks) {
                callback.callback(buildLevelEvent("onMapLevelAndDragChange", cameraPosition.zoom,
                        cameraPosition.target.latitude, cameraPosition.target.longitude, type));
            }
        }
    }

    /**
     * Every build method uses this shape: a "params" object plus "eventName". A JSON error is
     * reported through ErrorReporter2, and the JSON built so far is still returned.
     */
    public final String buildLevelEvent(String callbackName, float zoomIn, double lat, double lon, int type) {
        JSONObject params = new JSONObject();
        JSONObject event = new JSONObject();
        try {
            params.put("zoomIn", zoomIn);
            params.put("lat", lat);
            params.put("lon", lon);
            params.put("type", type);
            event.put("params", params);
            event.put("eventName", callbackName);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return event.toString();
    }

    /**
     * Delegates with a null handle, so the event carries no handle field.
     */
    public final Object buildPointEvent(float x, float y, String cbName) {
        return buildPointEvent(x, y, cbName, null);
    }

    /**
     * The handle is added only when TextUtils.isEmpty rejects it as empty; x and y are screen
     * pixels as floats.
     */
    public final Object buildPointEvent(float x, float y, String cbName, String handle) {
        JSONObject params = new JSONObject();
        JSONObject event = new JSONObject();
        try {
            params.put("engineId", 1);
            params.put("x", x);
            params.put("y", y);
            if (!TextUtils.isEmpty(handle)) {
                params.put("handle", handle);
            }
            event.put("params", params);
            event.put("eventName", cbName);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return event.toString();
    }

    /**
     * Used for onMapLevelChange; the params hold fixed values only.
     */
    public final Object buildSimpleEvent(String cbName) {
        JSONObject params = new JSONObject();
        JSONObject event = new JSONObject();
        try {
            params.put("engineId", 1);
            params.put("zoomIn", 1);
            event.put("params", params);
            event.put("eventName", cbName);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return event.toString();
    }

    /**
     * Used for onMotionFinished; the params hold fixed values only.
     */
    public final Object buildMotionEvent(String cbName) {
        JSONObject params = new JSONObject();
        JSONObject event = new JSONObject();
        try {
            params.put("engineId", 1);
            params.put("motion", 1);
            event.put("params", params);
            event.put("eventName", cbName);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return event.toString();
    }

    /**
     * animationType is the gestureType chosen in onCameraChangeFinish, and the other two animation
     * fields are fixed at -1.
     */
    public final Object buildAnimationEvent(int animationType, String cbName) {
        JSONObject params = new JSONObject();
        JSONObject event = new JSONObject();
        try {
            params.put("engineId", 1);
            params.put("animaitonId", -1);
            params.put("animationType", animationType);
            params.put("anmChangeContent", -1);
            event.put("params", params);
            event.put("eventName", cbName);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return event.toString();
    }

    /**
     * onCameraChange passes (3, 1) and onCameraChangeFinish passes (actionGesture, 3). hasInertia
     * is written as 0 whether or not the movement was flung.
     */
    public final Object buildGestureEvent(int gestureType, int gestureState, String cbName) {
        JSONObject params = new JSONObject();
        JSONObject event = new JSONObject();
        try {
            params.put("engineId", 1);
            params.put("gestureType", gestureType);
            params.put("gestureState", gestureState);
            params.put("hasInertia", 0);
            event.put("params", params);
            event.put("eventName", cbName);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
        }
        return event.toString();
    }

    /**
     * Every touch event the container forwards clears the engine's touching flag, which both
     * camera callbacks read.
     */
    private void handleTouch(MotionEvent motionEvent) {
        engine.setTouching(false);
    }

    /**
     * The instance is built when InstanceHolder is first initialized, which JVM class
     * initialization performs once.
     */
    public static class InstanceHolder {

        public static final MapBridge instance = new MapBridge();

        public static MapBridge getInstance() {
            return InstanceHolder.instance;
        }
    }

    /**
     * Private accessors for the shared camera-tracking state, used by the anonymous listeners
     * through the outer instance.
     */
    private boolean isGestureActive() {
        return gestureActive;
    }

    private void setGestureActive(boolean gestureActive) {
        this.gestureActive = gestureActive;
    }

    private float getZoomLevel() {
        return zoomLevel;
    }

    private void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    private double getLatitude() {
        return latitude;
    }

    private void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    private double getLongitude() {
        return longitude;
    }

    private void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * onCameraChangeFinish reads the current zoom through this container when it checks overlay
     * zoom ranges.
     */
    private MapContainer getMapContainer() {
        return mapContainer;
    }

    private CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    private void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    private boolean isFlinging() {
        return flinging;
    }

    private void setFlinging(boolean flinging) {
        this.flinging = flinging;
    }

    /**
     * Called from both camera callbacks when zoom, bearing or tilt moved away from the baseline.
     */
    public final void updateTarget(LatLng target) {
        engine.updateTarget(target);
    }
}
