package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.sctx.service.SCTXServiceManager;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.valdevia.activity.NewMapActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The map jobs: events to JS, the overlay engine and the camera, through the started program. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private final List<JSONObject> events = new ArrayList<>();
    private final JsFunctionCallback recorder = args -> {
        try {
            events.add(new JSONObject((String) args[0]));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    };
    private MapBridge bridge;
    private AMap map;

    @Before
    public void setUp() {
        bridge = MapBridge.getInstance();
        bridge.reset();
        map = bridge.getMap();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(30, 120), 12, 0, 0)));
        for (String name : new String[]{"onEngineActionGesture", "onMotionFinished", "onMapAnimationFinished",
                "onMapLevelChange", "onMapLevelAndDragChange", "onMapClick", "onPoiClick", "onPointOverlayClick",
                "onSingleTapUp"}) {
            bridge.addCallback(name, recorder);
        }
        events.clear();
    }

    private JSONObject event(String name) {
        for (JSONObject e : events) {
            if (name.equals(e.optString("eventName"))) {
                return e.optJSONObject("params");
            }
        }
        return null;
    }

    @Test
    public void cameraChangesReachJsAsGestureAnimationAndLevelEvents() throws Exception {
        assertNotNull(map);
        map.cameraChangeListener.onCameraChange(map.getCameraPosition());
        map.moveCamera(CameraUpdateFactory.zoomTo(14));

        assertEquals(1, event("onEngineActionGesture").getInt("gestureType"));
        assertEquals(3, event("onEngineActionGesture").getInt("gestureState"));
        assertEquals(4, event("onMapAnimationFinished").getInt("animationType"));
        assertNotNull(event("onMapLevelChange"));
        assertNull(event("onMotionFinished"));
        JSONObject level = event("onMapLevelAndDragChange");
        assertEquals(2, level.getInt("type"));
        assertEquals(14, level.getDouble("zoomIn"), 0);

        // A fling and a pan: the drag sends gesture 3 at start and end, motion finished, type 1.
        events.clear();
        map.gestureListener.onFling(10, 10);
        map.cameraChangeListener.onCameraChange(map.getCameraPosition());
        map.cameraChangeListener.onCameraChange(new CameraPosition(new LatLng(30.01, 120), 14, 0, 0));
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30.02, 120)));
        assertEquals(1, events.get(0).getJSONObject("params").getInt("gestureState"));
        assertEquals(3, event("onEngineActionGesture").getInt("gestureType"));
        assertNotNull(event("onMotionFinished"));
        assertEquals(2, event("onMapAnimationFinished").getInt("animationType"));
        assertEquals(1, event("onMapLevelAndDragChange").getInt("type"));
        assertEquals(30.02, event("onMapLevelAndDragChange").getDouble("lat"), 1e-9);
    }

    @Test
    public void clicksPoisMarkersAndTapsReachJs() throws Exception {
        map.mapClickListener.onMapClick(new LatLng(31.5, 121.25));
        assertEquals(121.25, event("onMapClick").getDouble("lon"), 0);
        assertEquals(31.5, event("onMapClick").getDouble("lat"), 0);

        map.poiClickListener.onPOIClick(new Poi("West Lake", new LatLng(30.25, 120.15), "B0001"));
        assertEquals("West Lake", event("onPoiClick").getString("name"));
        assertEquals("B0001", event("onPoiClick").getString("id"));

        int point = bridge.engine.addPoint(map, "{\"lat\":30,\"lon\":120}");
        Marker marker = bridge.engine.points.get(point).marker;
        assertTrue(map.markerClickListener.onMarkerClick(marker));
        JSONObject click = event("onPointOverlayClick");
        assertEquals(String.valueOf(point), click.getString("handle"));
        assertEquals(map.width / 2, click.getInt("x"));
        assertEquals(map.height / 2, click.getInt("y"));
        assertSame(marker.getObject(), ((MapOverlayServiceImpl) ServiceLocator.getService(OverlayClickHandler.class)).lastClicked);

        map.gestureListener.onSingleTap(5, 6);
        assertEquals(5, event("onSingleTapUp").getInt("x"));
        bridge.removeCallbacks("onMapClick");
        events.clear();
        map.mapClickListener.onMapClick(null);
        assertTrue(events.isEmpty());
    }

    @Test
    public void overlayEngineAddsUpdatesRemovesAndClearsById() throws Exception {
        MapEngine engine = bridge.engine;
        int drawnBefore = map.overlays.size();
        int point = engine.addPoint(map, "{\"lat\":30.1,\"lon\":120.1,\"value\":5}");
        assertEquals(1, point);
        assertEquals(-1, engine.addPoint(map, "{\"value\":5}"));
        int group = engine.addPointGroup(map, "{}");
        assertEquals(3, group);
        engine.addPointToGroup(group, point);
        assertEquals(1, engine.getGroupCount(group));
        assertSame(engine.points.get(point), engine.findOverlay(point));
        engine.movePoint(point, 30.2, 120.2);
        assertEquals(30.2, (double) engine.getPointPosition(point)[0], 0);
        engine.setPointValue(point, 9);
        assertEquals(9, engine.getPointValue(point), 0);

        int shape = engine.addShapeOverlay(map, "{\"points2D\":[120,30,121,30,121,31]}");
        assertEquals(30 + 1.0 / 3, (double) engine.getShapeCenter(shape)[0], 1e-9);
        int label = engine.addLabelOverlay(map, "{\"labels\":[{\"lat\":30,\"lon\":120,\"text\":\"A\"},"
                + "{\"lat\":31,\"lon\":121,\"text\":\"B\"}]}");
        assertEquals(5, label);
        int snapshot = engine.addSnapshot(() -> null, "icon", 1, "a.png", "{\"width\":10,\"height\":10}");
        assertEquals(1, snapshot);
        assertNotNull(engine.snapshotCache.get(snapshot));

        engine.removePoint(point);
        assertEquals(0, engine.getGroupCount(group));
        assertNull(engine.getPointPosition(point));
        // A point in no group leaves the map when removed, and at a reset.
        int lone = engine.addPoint(map, "{\"lat\":30,\"lon\":120}");
        Marker loneMarker = engine.points.get(lone).marker;
        engine.removePoint(lone);
        assertTrue(loneMarker.isRemoved());
        engine.addPoint(map, "{\"lat\":30,\"lon\":120}");
        int overlaysBefore = map.overlays.size();
        engine.removeShapeOverlay(shape);
        assertEquals(overlaysBefore - 1, map.overlays.size());

        bridge.reset();
        assertEquals(drawnBefore, map.overlays.size());
        assertEquals(1, engine.addPointGroup(map, "{}"));
    }

    @Test
    public void mainScreenShowsTheAppsMapView() {
        View mapView = ServiceLocator.getService(MapViewProvider.class).getViewHolder().getView();
        ActivityController<NewMapActivity> screen = Robolectric.buildActivity(NewMapActivity.class).setup();
        assertSame(mapView, ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
        // A recreated screen (a rotation) takes the view over from the old one.
        screen.recreate();
        assertSame(mapView, ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
        screen.pause().stop().destroy();
    }

    @Test
    public void heatMapIsSetQueriedAndCleared() throws Exception {
        MapEngine engine = bridge.engine;
        engine.setHeatMap(map, "{\"weight_data\":[{\"latitude\":30,\"longitude\":120,\"count\":3},"
                + "{\"latitude\":30.0001,\"longitude\":120.0001,\"count\":4},{\"latitude\":35,\"longitude\":125,\"count\":9}],"
                + "\"colors\":[\"#00ff00\",\"#ff0000\"]}");
        // A malformed config keeps the heat map already set.
        engine.setHeatMap(map, "{}");
        assertEquals(7, new JSONObject(engine.queryHeatValue("{\"latitude\":30,\"longitude\":120}")).getInt("count"));
        assertEquals("", engine.queryHeatValue("{}"));
        engine.clearHeatMap();
        assertEquals(0, new JSONObject(engine.queryHeatValue("{\"latitude\":30,\"longitude\":120}")).getInt("count"));
    }

    @Test
    public void cameraMovesAnimatesFitsBoundsWithPaddingAndZoomLimitsShowOverlays() throws Exception {
        MapEngine engine = bridge.engine;
        engine.moveCamera(map, 31, 121, -1);
        assertEquals(new LatLng(31, 121), map.getCameraPosition().target);
        assertEquals(12, map.getCameraPosition().zoom, 0);
        engine.animateTo(map, 122, 32);
        assertEquals(new LatLng(32, 122), map.getCameraPosition().target);

        engine.addLabelOverlay(map, "{\"labels\":[{\"lat\":30,\"lon\":120},{\"lat\":31,\"lon\":121}]}");
        engine.fitAllBounds(map);
        CameraPosition fitted = map.getCameraPosition();
        assertEquals(30.5, fitted.target.latitude, 0.01);
        assertEquals(120.5, fitted.target.longitude, 1e-6);
        assertTrue(map.getProjection().toScreenLocation(new LatLng(30, 121)).y <= map.height);
        // A wide left margin moves the points right of the centre.
        engine.setPadding(map, "{\"marginLeft\":200}");
        assertTrue(map.getProjection().toScreenLocation(new LatLng(30.5, 120.5)).x > map.width / 2);

        // Zoom limits: the overlay shows only while the camera's zoom is within its range.
        int shape = engine.addShapeOverlay(map, "{\"points2D\":[120,30,121,30,121,31]}");
        engine.setZoomMin(shape, 10);
        engine.setZoomMax(shape, 15);
        map.moveCamera(CameraUpdateFactory.zoomTo(17));
        assertFalse(engine.shapeOverlays.get(shape).polygon.isVisible());
        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        assertTrue(engine.shapeOverlays.get(shape).polygon.isVisible());
    }

    @Test
    public void gridHeatmapSceneGoesToTheNavigationService() {
        MapEngine engine = bridge.engine;
        engine.addGridHeatmap("{\"grids\":[]}");
        assertTrue(SCTXServiceManager.NAVI.scenes.contains(engine.overlayScene));
        engine.clearOverlayScene();
        assertTrue(SCTXServiceManager.NAVI.scenes.isEmpty());
    }
}
