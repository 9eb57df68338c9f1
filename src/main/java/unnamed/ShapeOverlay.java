package unnamed;

import android.graphics.Color;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filled area a page puts on the map: {"points2D": [lon, lat, ...], "fillColor", "strokeColor"}.
 * State 0 hides it, any other state shows it.
 */
public class ShapeOverlay extends MapOverlay {
    public final AMap map;
    public final int id;
    public final LruCache<Integer, SnapshotLayer> snapshots;
    public PolygonOptions options;
    public Polygon polygon;
    public int state = 1;

    public ShapeOverlay(AMap map, int id, LruCache<Integer, SnapshotLayer> snapshots) {
        this.map = map;
        this.id = id;
        this.snapshots = snapshots;
    }

    /** False unless the JSON holds at least three points. */
    public boolean parse(String json) {
        try {
            JSONObject shape = new JSONObject(json);
            JSONArray coords = shape.getJSONArray("points2D");
            PolygonOptions parsed = new PolygonOptions()
                    .fillColor(Color.parseColor(shape.optString("fillColor", "#00000000")))
                    .strokeColor(Color.parseColor(shape.optString("strokeColor", "#00000000")));
            for (int i = 0; i + 1 < coords.length(); i += 2) {
                parsed.getPoints().add(new LatLng(coords.getDouble(i + 1), coords.getDouble(i)));
            }
            if (parsed.getPoints().size() < 3) {
                return false;
            }
            options = parsed;
            return true;
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public void show() {
        if (polygon == null) {
            polygon = map.addPolygon(options);
        }
        polygon.setVisible(true);
    }

    @Override
    public void hide() {
        if (polygon != null) {
            polygon.setVisible(false);
        }
    }

    /** A shape holds no other overlay. */
    public MapOverlay findOverlay(int overlayId) {
        return null;
    }

    /** Latitude, longitude: the mean of the corners. */
    public double[] getCenter() {
        double lat = 0;
        double lon = 0;
        for (LatLng p : options.getPoints()) {
            lat += p.latitude;
            lon += p.longitude;
        }
        int n = options.getPoints().size();
        return new double[]{lat / n, lon / n};
    }

    public void setState(int state) {
        this.state = state;
        if (state == 0) {
            hide();
        } else {
            show();
        }
    }

    public void destroy() {
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
    }
}
