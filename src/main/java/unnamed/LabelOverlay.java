package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text labels a page puts on the map: {"labels": [{"lat", "lon", "text"}, ...]}.
 */
public class LabelOverlay extends MapOverlay {
    public final AMap map;
    public final int id;
    public final List<MarkerOptions> labels = new ArrayList<>();
    public final List<Marker> markers = new ArrayList<>();

    public LabelOverlay(AMap map, int id) {
        this.map = map;
        this.id = id;
    }

    /** Keeps the labels read before a broken entry; false when any could not be read. */
    public boolean parse(String json) {
        try {
            JSONArray items = new JSONObject(json).getJSONArray("labels");
            for (int i = 0; i < items.length(); i++) {
                JSONObject label = items.getJSONObject(i);
                labels.add(new MarkerOptions().position(new LatLng(label.getDouble("lat"), label.getDouble("lon")))
                        .title(label.optString("text")));
            }
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public void show() {
        if (markers.isEmpty()) {
            for (MarkerOptions label : labels) {
                markers.add(map.addMarker(label));
            }
        }
        for (Marker marker : markers) {
            marker.setVisible(true);
        }
    }

    @Override
    public void hide() {
        for (Marker marker : markers) {
            marker.setVisible(false);
        }
    }

    public LatLng[] getPoints() {
        LatLng[] points = new LatLng[labels.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = labels.get(i).getPosition();
        }
        return points;
    }

    public void destroy() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
