/*
 * Keeps the map-side state for a scripting bridge: point markers, point groups, shape and label
 * overlays, one heat-map layer, one custom overlay scene and a cache of rendered snapshots, each
 * reachable by an integer id. Add methods parse a JSON description, store the result under a fresh
 * id from a shared counter and return that id. Later calls look the object up by id and do nothing
 * when it is absent. Label overlays also record their points in overlayBounds, which fitAllBounds
 * and the padding setters use to frame the camera. Camera moves raise cameraMoving, which
 * moveCameraAndWait polls until another thread lowers it, while the setters near the end only
 * store values in settings for the getters to read back.
 */
package unnamed;

import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatMapItem;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.WeightedLatLng;
import com.amap.sctx.driver.overlay.CustomOverlayScene;
import com.amap.sctx.service.SCTXServiceManager;
import com.amap.sctx.service.interfaces.IAMapNaviService;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.valdevia.ajx3.modules.sdk.PointItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapEngine {
    /**
     * Holds the scene added by addGridHeatmap; clearOverlayScene removes it from the navigation
     * service before a new one replaces it.
     */
    public CustomOverlayScene overlayScene;
    public HeatMapLayer heatMapLayer;
    /**
     * Volatile because the camera methods here raise it and setCameraMoving or stopAnimation lower
     * it, possibly from another thread, while moveCameraAndWait polls it.
     */
    public volatile boolean cameraMoving;
    /**
     * Holds at most 100 snapshots and drops the least recently used beyond that. The same cache is
     * handed to each PointItem and ShapeOverlay, and removeSnapshot and clearAll destroy entries
     * from it.
     */
    public LruCache<Integer, SnapshotLayer> snapshotCache;
    /**
     * Snapshot ids come from this separate counter, so a snapshot id can equal an overlay id
     * without clashing.
     */
    public final AtomicInteger snapshotIdCounter;
    /**
     * Plain HashMap keyed by id; setZoomMin and setZoomMax create it again if it has been set to
     * null.
     */
    public Map<Integer, ZoomRange> zoomRanges;
    public final Map<Integer, PointGroup> pointGroups;
    public final Map<Integer, PointItem> points;
    public final Map<Integer, ShapeOverlay> shapeOverlays;
    public final Map<Integer, LabelOverlay> labelOverlays;
    /**
     * One counter serves points, groups, shapes and labels, so an id names at most one object
     * across all four maps, which findOverlay relies on when it searches them in turn.
     */
    public AtomicInteger overlayIdCounter;
    /**
     * Pixel margins used by fitAllBounds; setPadding converts standard units into them, while
     * setMapMargin and setMapPadding store pixels as given.
     */
    public volatile int marginLeft;
    public volatile int marginRight;
    public volatile int marginTop;
    public volatile int marginBottom;
    /**
     * Only addLabelOverlay fills this map, so fitAllBounds frames label overlays alone.
     */
    public Map<Integer, LatLng[]> overlayBounds;

    /**
     * Both counters start at zero and are incremented before use, so the first id handed out is 1.
     */
    public MapEngine() {
        this.snapshotCache = new LruCache<>(100);
        this.snapshotIdCounter = new AtomicInteger(0);
        this.zoomRanges = new HashMap<>();
        this.pointGroups = new ConcurrentHashMap<>();
        this.points = new ConcurrentHashMap<>();
        this.shapeOverlays = new ConcurrentHashMap<>();
        this.labelOverlays = new ConcurrentHashMap<>();
        this.overlayIdCounter = new AtomicInteger(0);
        this.marginLeft = 0;
        this.marginRight = 0;
        this.marginTop = 0;
        this.marginBottom = 0;
        this.overlayBounds = new ConcurrentHashMap<>();
    }

    /**
     * The id is consumed even when parsing fails, in which case -1 is returned and nothing is
     * stored; e.g. after id 3, a failed call returns -1 and the next successful one gets 5.
     */
    public int addPoint(AMap map, String json) {
        this.overlayIdCounter.incrementAndGet();
        PointItem item = new PointItem(map, this.overlayIdCounter.get(), this.snapshotCache);
        if (item.parse(json)) {
            this.points.put(this.overlayIdCounter.get(), item);
            return this.overlayIdCounter.get();
        } else {
            return -1;
        }
    }

    public void setPointValue(int id, double value) {
        PointItem item = this.points.get(id);
        if (item != null) {
            item.setValue(value);
        }
    }

    /**
     * Searches in a fixed order: group by id, then the children of every group, then shape by id,
     * then the children of every shape, and finally labels. Items in the points map are not
     * searched, and null means nothing matched.
     */
    public MapOverlay findOverlay(int id) {
        PointGroup group = this.pointGroups.get(id);
        if (group != null) {
            return group;
        }
        for (PointGroup candidate : this.pointGroups.values()) {
            MapOverlay overlay = candidate.findOverlay(id);
            if (overlay != null) {
                return overlay;
            }
        }

        ShapeOverlay shape = this.shapeOverlays.get(id);
        if (shape != null) {
            return shape;
        }
        for (ShapeOverlay candidate : this.shapeOverlays.values()) {
            MapOverlay overlay = candidate.findOverlay(id);
            if (overlay != null) {
                return overlay;
            }
        }

        return this.labelOverlays.get(id);
    }

    public void moveCamera(AMap map, double latitude, double longitude, float zoom) {
        // A negative zoom keeps the current zoom level
        if (zoom < 0.0F) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }

    }

    /**
     * Reads the newest known location from the location service; when there is none, the camera
     * stays where it is.
     */
    public void moveToMyLocation(AMap map, float zoom) {
        LocationService locationService = ServiceLocator.getService(LocationService.class);
        Location location = locationService.getLatestLocation(false);
        if (location != null) {
            this.moveCamera(map, location.getLatitude(), location.getLongitude(), zoom);
        }
    }

    /**
     * Nulls the field after destroy so queryHeatValue and later calls see no layer.
     */
    public void clearHeatMap() {
        HeatMapLayer layer = this.heatMapLayer;
        if (layer != null) {
            layer.destroy();
            this.heatMapLayer = null;
        }
    }

    /**
     * The group receives true exactly when flag is 0, so any nonzero flag, positive or negative,
     * passes false.
     */
    public void setGroupItemFlag(int groupId, int itemId, int flag) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            group.setItemFlag(itemId, flag == 0);
        }
    }

    public void setGroupLevel(int groupId, int level) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            group.setLevel(level);
        }
    }

    public void removeFromGroup(int groupId, int itemId) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            group.removeItem(itemId);
        }
    }

    /**
     * Takes longitude before latitude and swaps them into the LatLng. The flag is raised but no
     * animation callback is given, so it stays set until setCameraMoving(false) or stopAnimation.
     */
    public void animateTo(AMap map, double longitude, double latitude) {
        this.cameraMoving = true;
        map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)), null);
    }

    /**
     * Unlike addPoint, the label is shown and stored whatever parse does, and its points go into
     * overlayBounds under the same id for fitAllBounds.
     */
    public int addLabelOverlay(AMap map, String json) {
        this.overlayIdCounter.incrementAndGet();
        LabelOverlay overlay = new LabelOverlay(map, this.overlayIdCounter.get());
        overlay.parse(json);
        overlay.show();
        this.labelOverlays.put(this.overlayIdCounter.get(), overlay);
        this.overlayBounds.put(this.overlayIdCounter.get(), overlay.getPoints());
        return this.overlayIdCounter.get();
    }

    /**
     * Boxes the two values of the shape's center into a two-element array; null for an unknown id.
     */
    public Object[] getShapeCenter(int id) {
        ShapeOverlay shape = this.shapeOverlays.get(id);
        if (shape != null) {
            double[] center = shape.getCenter();
            return new Object[]{center[0], center[1]};
        }

        return null;
    }

    /**
     * With no label bounds the camera does not move. Otherwise every stored point widens one
     * bounds box, and the camera animates to it inset by the four pixel margins; e.g. a left
     * margin of 40 keeps the box at least 40 px from the left edge.
     */
    public void fitAllBounds(AMap map) {
        if (!this.overlayBounds.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng[] bounds : this.overlayBounds.values()) {
                for (LatLng point : bounds) {
                    builder.include(point);
                }
            }
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), this.marginLeft, this.marginRight,
                    this.marginTop, this.marginBottom));
        }

    }

    /**
     * Forwards the touch position to every group; shapes and labels are not told.
     */
    public void onMapTouch(LatLng position) {
        for (PointGroup group : this.pointGroups.values()) {
            group.onMapTouch(position);
        }

    }

    /**
     * Expects latitude and longitude keys and returns JSON such as {"count":3}. The intensity is
     * truncated, so 3.9 gives 3, and with no layer or no item at that spot the count is 0.
     * Malformed input or a missing key is reported and yields an empty string.
     */
    public String queryHeatValue(String json) {
        try {
            JSONObject request = new JSONObject(json);
            double latitude = request.getDouble("latitude");
            double longitude = request.getDouble("longitude");
            JSONObject result = new JSONObject();
            int count = 0;
            HeatMapLayer layer = this.heatMapLayer;
            if (layer != null) {
                HeatMapItem heatMapItem = layer.getHeatMapItem(new LatLng(latitude, longitude));
                if (heatMapItem != null) {
                    count = (int) heatMapItem.getIntensity();
                }
            }

            result.put("count", count);
            return result.toString();
        } catch (JSONException e) {
            ErrorReporter2.report(e);
            return "";
        }
    }

    /**
     * Null input resets all four margins to zero; otherwise a key that is absent reads as 0, and
     * values are converted from standard units to pixels. A parse error leaves the old margins
     * unchanged. The camera is refit in every case.
     */
    public void setPadding(AMap map, String json) {
        if (json != null) {
            try {
                JSONObject margins = new JSONObject(json);
                this.marginLeft = DimensionUtils.standardUnitToPixel(margins.optInt("marginLeft"));
                this.marginTop = DimensionUtils.standardUnitToPixel(margins.optInt("marginTop"));
                this.marginRight = DimensionUtils.standardUnitToPixel(margins.optInt("marginRight"));
                this.marginBottom = DimensionUtils.standardUnitToPixel(margins.optInt("marginBottom"));
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }
        } else {
            this.marginBottom = 0;
            this.marginRight = 0;
            this.marginTop = 0;
            this.marginLeft = 0;
        }

        this.fitAllBounds(map);
    }

    /**
     * Removing entries while walking keySet is allowed because the map is a ConcurrentHashMap,
     * whose iterators tolerate changes. All label bounds are then dropped, but the camera is not
     * refit here.
     */
    public void clearLabelOverlays() {
        if (!this.labelOverlays.isEmpty()) {
            for (Integer key : this.labelOverlays.keySet()) {
                int id = key;
                LabelOverlay overlay = this.labelOverlays.get(id);
                if (overlay != null) {
                    overlay.destroy();
                    this.labelOverlays.remove(Integer.valueOf(id));
                }
            }
        }

        this.overlayBounds.clear();
    }

    public boolean isCameraMoving() {
        return this.cameraMoving;
    }

    public void setCameraMoving(boolean cameraMoving) {
        this.cameraMoving = cameraMoving;
    }

    public Map<Integer, ZoomRange> getZoomRanges() {
        return this.zoomRanges;
    }

    /**
     * Stops at the first group that reports the removal. The entry in the point map is removed,
     * and its marker taken off the map, even if no group held the point.
     */
    public void removePoint(int id) {
        Iterator<PointGroup> iterator = this.pointGroups.values().iterator();

        while (iterator.hasNext()) {
            PointGroup group = iterator.next();
            if (group.removePoint(id)) {
                break;
            }
        }

        PointItem item = this.points.remove(Integer.valueOf(id));
        if (item != null) {
            item.destroy();
        }
    }

    /**
     * first and second are handed to the item unchanged.
     */
    public void updatePoint(int id, double latitude, double longitude, int first, int second) {
        PointItem item = this.points.get(id);
        if (item != null) {
            item.update(latitude, longitude, first, second);
        }
    }

    /**
     * -1 means no group has that id.
     */
    public int getGroupCount(int groupId) {
        PointGroup group = this.pointGroups.get(groupId);
        return group == null ? -1 : group.getCount();
    }

    /**
     * Builds every option before touching the current layer, so a JSON error returns early and
     * leaves any existing layer as it was. weight_data and colors are required, and the other keys
     * fall back to defaults.
     */
    public void setHeatMap(AMap map, String json) {
        HeatMapLayerOptions options = null;

        try {
            JSONObject config = new JSONObject(json);
            JSONArray weightData = config.getJSONArray("weight_data");
            List<WeightedLatLng> weightedPoints = new ArrayList<>();

            for (int i = 0; i < weightData.length(); ++i) {
                JSONObject entry = weightData.getJSONObject(i);
                weightedPoints.add(new WeightedLatLng(new LatLng(entry.optDouble("latitude"),
                        entry.optDouble("longitude")), entry.optInt("count")));
            }

            // -1 here and for min_zoom and max_zoom marks a key that was absent, in which case
            // that option is not set and the library's own default applies.
            int maxIntensity = config.optInt("max_intensity", -1);
            JSONArray colorArray = config.getJSONArray("colors");
            int length = colorArray.length();
            int[] colors = new int[length];

            for (int i = 0; i < length; ++i) {
                // Color.parseColor throws IllegalArgumentException on a color string it cannot
                // read, and the JSONException handler does not catch that.
                colors[i] = Color.parseColor(colorArray.getString(i));
            }

            float[] startPoints = new float[length];
            JSONArray startPointArray = config.optJSONArray("start_points");
            // Explicit start points are used only when their count equals the color count.
            if (startPointArray != null && startPointArray.length() == length) {
                for (int i = 0; i < length; ++i) {
                    startPoints[i] = (float) startPointArray.getDouble(i);
                }
            } else {
                // Spread the colors evenly when no matching start points are given
                for (int i = 0; i < length; ++i) {
                    // With four colors this gives 0, 0.25, 0.5 and 0.75.
                    startPoints[i] = i * 1.0F / length;
                }
            }

            // Defaults are size 200, gap 0, type 2, z-index 1 and opacity 0.85.
            int size = config.optInt("size", 200);
            int gap = config.optInt("gap", 0);
            int minZoom = config.optInt("min_zoom", -1);
            int maxZoom = config.optInt("max_zoom", -1);
            int type = config.optInt("type", 2);
            int zIndex = config.optInt("zIndex", 1);
            float opacity = (float) config.optDouble("opacity", 0.85);
            options = new HeatMapLayerOptions();
            options.weightedData(weightedPoints);
            if (maxIntensity != -1) {
                options.maxIntensity(maxIntensity);
            }

            options.gradient(new Gradient(colors, startPoints));
            options.size(size);
            options.gap(gap);
            if (minZoom != -1) {
                options.minZoom(minZoom);
            }

            if (maxZoom != -1) {
                options.maxZoom(maxZoom);
            }

            options.opacity(opacity);
            options.type(type);
            options.zIndex(zIndex);
        } catch (JSONException e) {
            ErrorReporter2.report(e);
            return;
        }

        HeatMapLayer layer = this.heatMapLayer;
        if (layer != null && layer.isVisible()) {
            this.heatMapLayer.destroy();
        }

        this.heatMapLayer = map.addHeatMapLayer(options);
    }

    /**
     * Creates a range when the id has none, with Double.MIN_VALUE as its lower bound; otherwise
     * only the upper bound changes.
     */
    public void setZoomMax(int id, double maxZoom) {
        if (this.zoomRanges == null) {
            this.zoomRanges = new HashMap<>();
        }

        ZoomRange range = this.zoomRanges.get(id);
        if (range == null) {
            range = new ZoomRange(Double.MIN_VALUE, maxZoom);
            this.zoomRanges.put(id, range);
        } else {
            range.maxZoom = maxZoom;
        }

    }

    /**
     * Boxes the item's two position values into an array; null for an unknown id.
     */
    public Object[] getPointPosition(int id) {
        PointItem item = this.points.get(id);
        if (item != null) {
            double[] position = item.getPosition();
            return new Object[]{position[0], position[1]};
        }

        return null;
    }

    /**
     * Ids with no point in the map are skipped, and an unknown group makes the whole call do
     * nothing.
     */
    public void addPointsToGroup(int groupId, int[] pointIds) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            for (int pointId : pointIds) {
                PointItem item = this.points.get(pointId);
                if (item != null) {
                    group.addPoint(item);
                }
            }
        }

    }

    public void addPointToGroup(int groupId, int pointId) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            PointItem item = this.points.get(pointId);
            if (item != null) {
                group.addPoint(item);
            }
        }

    }

    /**
     * mode and the four edges are handed to the item unchanged.
     */
    public void setPointRect(int id, double left, double top, double right, double bottom, int mode) {
        PointItem item = this.points.get(id);
        if (item != null) {
            item.setRect(left, top, right, bottom, mode);
        }
    }

    /**
     * The id is consumed and returned even when parse fails. In that case no shape is shown or
     * stored, so later lookups by that id find nothing.
     */
    public int addShapeOverlay(AMap map, String json) {
        this.overlayIdCounter.incrementAndGet();
        ShapeOverlay shape = new ShapeOverlay(map, this.overlayIdCounter.get(), this.snapshotCache);
        if (shape.parse(json)) {
            shape.show();
            this.shapeOverlays.put(this.overlayIdCounter.get(), shape);
        }

        return this.overlayIdCounter.get();
    }

    /**
     * Each id is passed to the group in turn; an unknown group makes the call do nothing.
     */
    public void removePointsFromGroup(int groupId, int[] itemIds) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            for (int itemId : itemIds) {
                group.removeItem(itemId);
            }
        }

    }

    /**
     * Any previous scene is removed first, so at most one scene is live. When the factory returns
     * no scene, the request JSON goes to the analytics logger instead, and failures while logging
     * are swallowed.
     */
    public void addGridHeatmap(String json) {
        this.clearOverlayScene();
        CustomOverlayScene scene = SceneFactory.createScene(json);
        if (null == scene) {
            try {
                JSONObject message = new JSONObject();
                message.put("action", "ajx.addGridHeatmap");
                message.put("json", json);
                ServiceLocator.getService(AnalyticsLogger.class).log("mapView", message.toString());
            } catch (Exception ignored) {
            }
        } else {
            this.overlayScene = scene;
            SCTXServiceManager.getService(IAMapNaviService.class).addCustomOverlayScene(this.overlayScene);
        }
    }

    /**
     * -1 is returned both for an unknown id and for an item whose value is -1, so callers cannot
     * tell the two apart.
     */
    public double getPointValue(int id) {
        PointItem item = this.points.get(id);
        if (item != null) {
            return item.getValue();
        }

        return -1.0D;
    }

    public void setShapeState(int id, int state) {
        ShapeOverlay shape = this.shapeOverlays.get(id);
        if (shape != null) {
            shape.setState(state);
        }

    }

    /**
     * Nulls the field so a repeated call does not remove the same scene twice.
     */
    public void clearOverlayScene() {
        if (this.overlayScene != null) {
            SCTXServiceManager.getService(IAMapNaviService.class).removeCustomOverlayScene(this.overlayScene);
            this.overlayScene = null;
        }

    }

    /**
     * The group is stored and its id returned regardless of what parse does.
     */
    public int addPointGroup(AMap map, String json) {
        this.overlayIdCounter.incrementAndGet();
        PointGroup group = new PointGroup(map, this.overlayIdCounter.get());
        group.parse(json);
        this.pointGroups.put(this.overlayIdCounter.get(), group);
        return this.overlayIdCounter.get();
    }

    /**
     * Destroys the layer before taking it out of the cache, while it can still be reached.
     */
    public void removeSnapshot(int id) {
        SnapshotLayer snapshot = this.snapshotCache.get(id);
        if (snapshot != null) {
            snapshot.destroy();
            this.snapshotCache.remove(id);
        }

    }

    /**
     * Three style keys are read as ints, with -1 passed for any that is absent.
     */
    public void setGroupStyle(int groupId, int itemId, String json) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            try {
                JSONObject style = new JSONObject(json);
                group.setItemStyle(itemId, style.optInt("phih", -1), style.optInt("phnh", -1), style.optInt("phbh", -1));
            } catch (JSONException e) {
                ErrorReporter2.report(e);
            }
        }

    }

    /**
     * A new range gets Double.MAX_VALUE as its upper bound, so only the minimum constrains it
     * until setZoomMax runs.
     */
    public void setZoomMin(int id, double minZoom) {
        if (this.zoomRanges == null) {
            this.zoomRanges = new HashMap<>();
        }

        ZoomRange range = this.zoomRanges.get(id);
        if (range == null) {
            range = new ZoomRange(minZoom, Double.MAX_VALUE);
            this.zoomRanges.put(id, range);
        } else {
            range.minZoom = minZoom;
        }

    }

    /**
     * flag counts as true only when it is exactly 1.0. The snapshot is cached only when parse
     * succeeds, yet the id is returned and the node rendering still runs either way.
     */
    public int addSnapshot(IAjxContext context, String name, double flag, String nodeId, String json) {
        this.snapshotIdCounter.incrementAndGet();
        SnapshotLayer snapshot = new SnapshotLayer(name, flag == 1.0D, this.snapshotIdCounter.get());
        if (snapshot.parse(json)) {
            this.snapshotCache.put(this.snapshotIdCounter.get(), snapshot);
        }

        // Node ids that are not png paths are rendered from the JS view tree
        if (!TextUtils.isEmpty(nodeId) && !nodeId.contains("png")) {
            snapshot.setSnapshot(context, context.getJsContext().snapShotFromNodeID(nodeId));
        }

        return this.snapshotIdCounter.get();
    }

    /**
     * Synchronized so two clears do not interleave. Snapshots are destroyed from the copy that
     * snapshot() returns before evictAll empties the cache. Overlays are destroyed through
     * releaseAll while the maps still hold them, and only then are the maps cleared. Both counters
     * return to zero, so the next ids start at 1 again.
     */
    public synchronized void clearAll() {
        for (SnapshotLayer snapshot : this.snapshotCache.snapshot().values()) {
            snapshot.destroy();
        }
        this.snapshotCache.evictAll();
        this.snapshotIdCounter.set(0);
        this.zoomRanges.clear();
        this.releaseAll();
        this.pointGroups.clear();
        this.points.clear();
        this.shapeOverlays.clear();
        this.labelOverlays.clear();
        this.overlayIdCounter.set(0);
        this.overlayBounds.clear();
    }

    /**
     * The group is unmapped first and its point ids are read before destroy; those ids are then
     * dropped from the points map, with no destroy call on the items themselves here.
     */
    public void removePointGroup(int groupId) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            this.pointGroups.remove(Integer.valueOf(groupId));
            List<Integer> pointIds = group.getPointIds();
            group.destroy();

            for (Integer pointId : pointIds) {
                int id = pointId;
                this.points.remove(Integer.valueOf(id));
            }

        }
    }

    /**
     * Only destroys objects; the maps keep their entries, so a caller such as clearAll must clear
     * them afterwards.
     */
    public final void releaseAll() {
        for (PointGroup group : this.pointGroups.values()) {
            group.destroy();
        }

        for (PointItem item : this.points.values()) {
            item.destroy();
        }

        for (ShapeOverlay shape : this.shapeOverlays.values()) {
            shape.destroy();
        }

        for (LabelOverlay overlay : this.labelOverlays.values()) {
            overlay.destroy();
        }

    }

    /**
     * json is handed to the group without being parsed here.
     */
    public void updateGroupItem(int groupId, int itemId, String json) {
        PointGroup group = this.pointGroups.get(groupId);
        if (group != null) {
            group.updateItem(itemId, json);
        }

    }

    /**
     * Latitude comes first here, unlike animateTo and setCenter, which take longitude first.
     */
    public void movePoint(int id, double latitude, double longitude) {
        PointItem item = this.points.get(id);
        if (item != null) {
            item.moveTo(latitude, longitude);
        }

    }

    /**
     * Bounds are removed and the camera refit only when the id had stored bounds, so removing an
     * id that is not a label leaves the camera alone.
     */
    public void removeLabelOverlay(AMap map, int id) {
        LabelOverlay overlay = this.labelOverlays.get(id);
        if (overlay != null) {
            overlay.destroy();
            this.labelOverlays.remove(Integer.valueOf(id));
        }

        if (this.overlayBounds.get(id) != null) {
            this.overlayBounds.remove(Integer.valueOf(id));
            this.fitAllBounds(map);
        }

    }

    public void removeShapeOverlay(int id) {
        ShapeOverlay shape = this.shapeOverlays.get(id);
        if (shape != null) {
            shape.destroy();
            this.shapeOverlays.remove(Integer.valueOf(id));
        }

    }

    public void moveCameraAndWait(AMap map, double latitude, double longitude) {
        // Within 1e-6 degrees on both axes the camera counts as already there, and the method
        // returns without moving or waiting.
        double currentLatitude = map.getCameraPosition().target.latitude;
        double currentLongitude = map.getCameraPosition().target.longitude;
        if (Math.abs(currentLatitude - latitude) < 1.0E-6D && Math.abs(currentLongitude - longitude) < 1.0E-6D) {
            return;
        }

        this.cameraMoving = true;
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));

        // Wait up to 20 short intervals for the camera change to be reported
        for (int i = 0; i < 20; ++i) {
            try {
                // Twenty sleeps of 5 ms cap the wait at about 100 ms. The loop ends early once
                // setCameraMoving(false) is called from another thread. An interrupt restores the
                // interrupt flag and ends the wait.
                Thread.sleep(5L);
                if (!this.cameraMoving) {
                    break;
                }
            } catch (InterruptedException e) {
                ErrorReporter2.report(e);
                Thread.currentThread().interrupt();
                break;
            }
        }

        // Lowered whether the wait ended early, timed out or was interrupted, so this method does
        // not leave the flag raised.
        this.cameraMoving = false;
    }

    /**
     * Settings the bridge passes by number or name that the map has no call for, under the number
     * or the setting's name; the getters hand them back.
     */
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    /** Set while the engine itself moves the camera after a touch; see MapBridge. */
    public volatile boolean touching;
    /** The camera target at the last zoom, tilt or bearing change. */
    public volatile LatLng target;

    public void setDisplayMode(int mode) {
        // This and the other setters in this group only record values in settings; the map itself
        // is not changed.
        settings.put("displayMode", mode);
    }

    /**
     * zoomTo changes only the zoom level and keeps the current center.
     */
    public void setZoom(AMap map, float level) {
        map.moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    /** The map redraws on every change, so nothing is left to flush. */
    public void refreshMap() {
    }

    /**
     * The key joins gesture and option, e.g. gesture 2 and option 3 give "gesture2.3".
     * setGestureArray uses "gesture2", so the two kinds of key do not collide.
     */
    public void setGestureOption(int gesture, int option, int value) {
        settings.put("gesture" + gesture + "." + option, value);
    }

    public void setGestureArray(int gesture, int[] values) {
        settings.put("gesture" + gesture, values);
    }

    public void setMapOption(int option) {
        settings.put("option", option);
    }

    public void setMapStyle(String style) {
        settings.put("style", style);
    }

    public void setMapTheme(AMap map, String theme) {
        settings.put("theme", theme);
    }

    public void setMapState(int state) {
        settings.put("state", state);
    }

    public void setMapLevel(int level) {
        settings.put("level", level);
    }

    public void setViewport(int width, int height) {
        settings.put("viewport", new int[]{width, height});
    }

    public void setBounds(AMap map, double lon, double lat) {
        settings.put("bounds", new double[]{lon, lat});
    }

    public void setBoundsRect(int id, double left, double top, double right, double bottom, int mode) {
        // mode is widened to double so it fits in the same array.
        settings.put("boundsRect" + id, new double[]{left, top, right, bottom, mode});
    }

    public void moveTo(int type, double dx, double dy) {
        // Only records the offset under "moveTo" plus the type; the camera does not move.
        settings.put("moveTo" + type, new double[]{dx, dy});
    }

    public void setMapFlag(int key, int value) {
        // These five setters share the key space String.valueOf(key), so setMapFlag(5, 1) and
        // setMapDouble(5, 2.5) overwrite each other.
        settings.put(String.valueOf(key), value);
    }

    public void setMapDouble(int key, double value) {
        settings.put(String.valueOf(key), value);
    }

    public void setMapValue(int key, double value) {
        settings.put(String.valueOf(key), value);
    }

    public void setMapScale(int key, double value) {
        settings.put(String.valueOf(key), value);
    }

    public void setMapIds(int key, int[] ids) {
        settings.put(String.valueOf(key), ids);
    }

    /** -1 when nothing numeric is stored under the key. */
    public double getMapDouble(int key) {
        Object value = settings.get(String.valueOf(key));
        return value instanceof Number ? ((Number) value).doubleValue() : -1;
    }

    public int getMapInt(int key) {
        // Truncates toward zero, e.g. 2.9 gives 2, and the missing value -1 stays -1.
        return (int) getMapDouble(key);
    }

    /** The ids stored under the key, boxed; null when there are none. */
    public Object[] getMapArray(int key) {
        Object value = settings.get(String.valueOf(key));
        // Only int arrays, as stored by setMapIds or setGestureArray, are returned; any other
        // value gives null.
        if (!(value instanceof int[])) {
            return null;
        }
        int[] ids = (int[]) value;
        Object[] boxed = new Object[ids.length];
        for (int i = 0; i < ids.length; i++) {
            boxed[i] = ids[i];
        }
        return boxed;
    }

    public Object[] getMapValues(int key) {
        return getMapArray(key);
    }

    public String getMapString(String key) {
        // Values become text through String.valueOf, e.g. Integer 3 gives "3". The key is used as
        // given, so entries stored under a number need its decimal text.
        Object value = settings.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** "zoom", "tilt" and "bearing" come from the map's camera, anything else from the settings. */
    public int queryMapValue(AMap map, String key) {
        // Camera values are truncated, e.g. zoom 15.8 gives 15; an absent or non-numeric setting
        // gives -1.
        CameraPosition camera = map.getCameraPosition();
        switch (key) {
            case "zoom":
                return (int) camera.zoom;
            case "tilt":
                return (int) camera.tilt;
            case "bearing":
                return (int) camera.bearing;
            default:
                Object value = settings.get(key);
                return value instanceof Number ? ((Number) value).intValue() : -1;
        }
    }

    public int queryMapState(AMap map, String key) {
        // Same lookup as queryMapValue under another name.
        return queryMapValue(map, key);
    }

    public int getMapStateOf(AMap map, String key) {
        return queryMapValue(map, key);
    }

    public int getMapFlag(AMap map, String key) {
        return queryMapValue(map, key);
    }

    public void setCenter(AMap map, double longitude, double latitude) {
        // Takes longitude first and swaps it into the LatLng.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    public void setMapLanguage(AMap map, String language) {
        // The language string is passed straight to the map.
        map.setMapLanguage(language);
    }

    /** Left and right pixel margins of fitAllBounds. */
    public void setMapMargin(int left, int right) {
        this.marginLeft = left;
        this.marginRight = right;
    }

    /** Top and bottom pixel margins of fitAllBounds. */
    public void setMapPadding(int top, int bottom) {
        this.marginTop = top;
        this.marginBottom = bottom;
    }

    /** Moves point overlay id to x (longitude), y (latitude); the map lands at once. */
    public void animateTo(int id, double x, double y, int duration, int animationType) {
        // x and y are swapped into movePoint's latitude and longitude order, so the point jumps
        // without animating.
        movePoint(id, y, x);
    }

    public void stopAnimation() {
        // Lowering the flag ends a pending moveCameraAndWait loop at its next check.
        this.cameraMoving = false;
    }

    public boolean isTouching() {
        return touching;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
    }

    public void updateTarget(LatLng target) {
        this.target = target;
    }
}
