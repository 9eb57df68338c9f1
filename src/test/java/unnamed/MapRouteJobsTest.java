package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaOptions;
import com.amap.sctx.service.SCTXServiceManager;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.common.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Route helpers, driver route control and the map's smaller helpers, in the started program. */
@RunWith(RobolectricTestRunner.class)
public class MapRouteJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MapViewHolder holder() {
        return (MapViewHolder) ServiceLocator.getService(MapViewProvider.class).getViewHolder();
    }

    @Test
    public void distancesAndDurationsAreFormatted() {
        assertEquals("2.3公里", MapOverlayUtil.formatDistance(2345));
        assertEquals("999米", MapOverlayUtil.formatDistance(999));
        assertEquals("0米", MapOverlayUtil.formatDistance(-5));
        assertEquals("2.3", MapOverlayUtil.formatKm(2345));
        assertEquals("2公里", MapOverlayUtil.formatDistanceKm(2000));
        assertEquals("1.9公里", MapOverlayUtil.formatDistanceKm(1999));
        assertEquals("1小时5分", MapOverlayUtil.formatHoursMinutes("01:05:00"));
        assertEquals("30分钟", MapOverlayUtil.formatHoursMinutes("00:30:00"));
        assertEquals("", MapOverlayUtil.formatHoursMinutes("05:00"));
        assertEquals("00:02:30", MapOverlayUtil.formatDuration(90));
        assertEquals("01:03:05", MapOverlayUtil.formatDuration(-3725));
    }

    @Test
    public void routePolylineAndRouteOptionsUseTheTrafficTextures() {
        AMap map = holder().getMap();
        Polyline line = MapOverlayUtil.drawRoutePolyline(map, "{\"points2D\":[120.1,30.1,120.2,30.2],\"type\":5}");
        assertEquals(new LatLng(30.1, 120.1), line.getPoints().get(0));
        assertEquals(new LatLng(30.2, 120.2), line.getPoints().get(1));
        assertEquals(R.drawable.sctx_custtexture_bad, line.getOptions().getCustomTexture().getResourceId());
        assertEquals(MapOverlayUtil.dpToPx(app, 30), line.getOptions().getWidth(), 0);
        assertEquals(R.drawable.sctx_custtexture_grey, MapOverlayUtil.drawRoutePolyline(map,
                "{\"points2D\":[120,30,121,31],\"type\":9}").getOptions().getCustomTexture().getResourceId());
        assertNull(MapOverlayUtil.drawRoutePolyline(map, "{\"type\":1}"));

        RouteOverlayOptions options = MapOverlayUtil.buildRouteOptions(app, false, 0, 0, 0, 30);
        assertEquals(R.drawable.sctx_custtexture_green, options.smoothTrafficRes.getResourceId());
        assertEquals(R.drawable.sctx_custtexture_slow, options.slowTrafficRes.getResourceId());
        assertEquals(R.drawable.sctx_custtexture_bad, options.jamTrafficRes.getResourceId());
        assertEquals(R.drawable.sctx_custtexture_serious, options.veryJamTrafficRes.getResourceId());
        assertEquals(R.drawable.sctx_custtexture_no, options.unknownTrafficRes.getResourceId());
        assertEquals(R.drawable.sctx_custtexture_grey, options.passedTraceRes.getResourceId());
        assertEquals(R.drawable.sctx_custtexture_green, options.defaultRouteRes.getResourceId());
        assertEquals(200, options.marginRight);
        assertEquals(600, options.marginTop);
        assertEquals(30, options.marginBottom);
        assertEquals(850, MapOverlayUtil.buildRouteOptions(app, true, 0, 0, 0, 0).marginBottom);
    }

    @Test
    public void driverRouteControlReachesTheRouteManager() throws Exception {
        DriverRouteController controller = new DriverRouteController(holder(), app,
                MapOverlayUtil.buildRouteOptions(app, true, 0, 0, 0, 0), true);
        DriverRouteManager manager = controller.manager;
        assertEquals(true, manager.told.get("setMultipleRouteNaviMode"));
        controller.calculateRoute("order");
        controller.refreshRoute();
        assertEquals(2, manager.calculations);
        List<String> logged = new ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("Analytics")) {
            logged.add(item.msg);
        }
        assertTrue(logged.contains("sctxManager: {\"action\":\"calculateNaviRoute\",\"source\":\"order\"}"));
        assertTrue(logged.contains("sctxManager: {\"action\":\"refreshCalculateRoute\"}"));
        controller.setOrderState(3);
        controller.setNavigationLineMargin(1, 2, 3, 4);
        controller.setNaviView(holder());
        assertEquals(3, manager.told.get("setOrderState"));
        assertSame(holder().getMapView(), manager.told.get("setSCTXNaviView"));
        controller.setOrderDetails(new com.amap.sctx.OrderProperty(1, "o1"), new LatLng(30, 120), new LatLng(31, 121),
                "s", "e", new ArrayList<>(List.of(new LatLng(30.5, 120.5))));
        assertEquals(new LatLng(31, 121), controller.getEndPointMarker().getPosition());
        controller.removeWayPoint(new LatLng(30.5, 120.5));
        assertTrue(controller.getRemainingWayPoints().isEmpty());

        controller.setForbidParkingArea(true);
        ForbidParkingAreaOptions parking = (ForbidParkingAreaOptions) manager.told.get("setForbidParkingAreaOptions");
        assertEquals(R.drawable.no_parking_icon, parking.getCustomMarker().getResourceId());
        assertEquals(R.drawable.no_parking_texture, parking.getCustomTexture().getResourceId());

        List<Integer> statuses = new ArrayList<>();
        ServiceLocator.get(StatusReporter.class).report((StatusData) (code, value, time) -> statuses.add(code));
        controller.reportStatus(5);
        assertEquals(List.of(5), statuses);
        controller.destroy();
        assertTrue(manager.destroyed);
    }

    @Test
    public void driverInfoIsPushedWithDefaultsForMissingParts() {
        DriverServiceHelper.updateDriverInfo(null);
        assertEquals("", SCTXServiceManager.DRIVER.driverId);
        assertEquals("", SCTXServiceManager.DRIVER.driverInfo.name);
        assertEquals(2, SCTXServiceManager.DRIVER.driverInfo.usertype);
        assertEquals(0, SCTXServiceManager.DRIVER.driverInfo.vehicleType);

        DriverRequest request = new DriverRequest();
        request.profile = new DriverRequest.DriverProfile();
        request.profile.driverId = "d1";
        request.profile.userType = 1;
        request.extra = new DriverRequest.DriverExtra();
        request.extra.plateNumber = "A123";
        request.extra.vehicleType = 4;
        DriverServiceHelper.updateDriverInfo(request);
        assertEquals("d1", SCTXServiceManager.DRIVER.driverId);
        assertEquals("", SCTXServiceManager.DRIVER.driverInfo.name);
        assertEquals("A123", SCTXServiceManager.DRIVER.driverInfo.plate);
        assertEquals(1, SCTXServiceManager.DRIVER.driverInfo.usertype);
        assertEquals(4, SCTXServiceManager.DRIVER.driverInfo.vehicleType);
    }

    @Test
    public void routeOverlayCallbacksGetParamsAndAThrowingOneEndsTheRound() {
        RouteOverlayManager hub = RouteOverlayManager.getInstance();
        List<Object> got = new ArrayList<>();
        JsFunctionCallback record = args -> got.add(args[0]);
        JsFunctionCallback thrower = args -> {
            throw new IllegalStateException("js gone");
        };
        hub.addPrimaryCallback(record);
        hub.addPrimaryCallback(thrower);
        hub.addPrimaryCallback(record);
        hub.notifyPrimary("p");
        assertEquals(List.of("p"), got);
        hub.removePrimaryCallback(thrower);
        hub.notifyPrimary("q");
        assertEquals(List.of("p", "q", "q"), got);
        hub.addSecondaryCallback(record);
        hub.notifySecondary("s");
        hub.removeSecondaryCallback(record);
        hub.notifySecondary("t");
        assertEquals("s", got.get(got.size() - 1));
        hub.removePrimaryCallback(record);
        hub.removePrimaryCallback(record);
    }

    @Test
    public void compassTurnsTheMarkerOnlyForChangesOfThreeDegrees() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        MarkerCompassListener compass = new MarkerCompassListener(app, sensors, orientation);
        Marker marker = holder().getMap().addMarker(new MarkerOptions().position(new LatLng(30, 120)));
        compass.setMarker(marker);
        compass.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{10, 0, 0}).build());
        assertEquals(350, marker.getRotateAngle(), 0);
        compass.lastUpdateTime = 0;
        compass.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{12, 0, 0}).build());
        assertEquals(350, marker.getRotateAngle(), 0);
        compass.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{350, 0, 0}).build());
        assertEquals(370, marker.getRotateAngle(), 0);
    }

    @Test
    public void titleBubbleIsDrawnIntoABitmap() {
        Bitmap bitmap = new TitleViewBitmapRenderer(app, new OverlayModel())
                .renderBitmap(app, new OverlayRenderRequest("Pickup", Color.RED));
        assertTrue(bitmap.getWidth() > 0 && bitmap.getHeight() > 0);
    }

    public static class Host implements HostComponent {
    }

    @Test
    public void viewHostControllerRunsItemsTasksAndLayers() {
        FrameLayout root = new FrameLayout(app);
        ViewHostController controller = new ViewHostController(app, LayoutInflater.from(app), root, new ViewConfig(Host.class));
        HostCallback host = controller.getCallback();
        Host component = new Host();
        int[] at = {-1};
        host.insertItem(new WeakViewHolder(component), 5, index -> at[0] = index);
        assertEquals(0, at[0]);
        assertSame(component, host.getHostComponent());
        assertEquals(Host.class, host.getHostClass());
        controller.resume();
        assertEquals(View.VISIBLE, root.getVisibility());
        controller.stop();
        assertEquals(View.GONE, root.getVisibility());

        ViewRenderer renderer = ViewHostController.rendererOf(controller);
        host.addTask(null, 1, null, null, null);
        host.addTask(Host.class, 1, null, new TaskConfig(), null);
        assertEquals(1, renderer.tasks.size());
        assertNull(renderer.tasks.get(0).config);
        host.addLayer(new WeakViewHolder(null), null);
        host.addLayer(new WeakViewHolder(component), null);
        assertEquals(1, renderer.layers.size());
        controller.sendEvent("e");
        assertEquals(List.of("e"), renderer.events);
        assertNotNull(controller.callback);
    }
}
