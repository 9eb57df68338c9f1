package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.valdevia.ajx3.modules.sdk.PointItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Points shown and hidden together, keyed by their ids. Items below the group's level are
 * hidden; a touch on the map clears the selected item.
 */
public class PointGroup extends MapOverlay {
    public final AMap map;
    public final int id;
    public final Map<Integer, PointItem> items = new ConcurrentHashMap<>();
    public int level;
    public int selectedId = -1;

    public PointGroup(AMap map, int id) {
        this.map = map;
        this.id = id;
    }

    /** Reads {"level"}; false when the JSON cannot be read. */
    public boolean parse(String json) {
        try {
            level = new JSONObject(json).optInt("level");
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public MapOverlay findOverlay(int itemId) {
        return items.get(itemId);
    }

    public void setItemFlag(int itemId, boolean visible) {
        PointItem item = items.get(itemId);
        if (item != null) {
            if (visible) {
                item.show();
            } else {
                item.hide();
            }
        }
    }

    public void setLevel(int level) {
        this.level = level;
        show();
    }

    /** Takes the item out of the group; the point stays on the map. */
    public void removeItem(int itemId) {
        items.remove(itemId);
    }

    /** Takes the point off the map; false when it is not in this group. */
    public boolean removePoint(int itemId) {
        PointItem item = items.remove(itemId);
        if (item == null) {
            return false;
        }
        item.destroy();
        return true;
    }

    public void onMapTouch(LatLng position) {
        selectedId = -1;
    }

    public int getCount() {
        return items.size();
    }

    public void addPoint(PointItem item) {
        items.put(item.id, item);
        if (item.level < level) {
            item.hide();
        }
    }

    public void setItemStyle(int itemId, int highlightHeight, int normalHeight, int bubbleHeight) {
        PointItem item = items.get(itemId);
        if (item != null) {
            item.style = new int[]{highlightHeight, normalHeight, bubbleHeight};
        }
    }

    public List<Integer> getPointIds() {
        return new ArrayList<>(items.keySet());
    }

    public void destroy() {
        for (PointItem item : items.values()) {
            item.destroy();
        }
        items.clear();
    }

    public void updateItem(int itemId, String json) {
        PointItem item = items.get(itemId);
        if (item != null) {
            item.parse(json);
        }
    }

    @Override
    public void show() {
        for (PointItem item : items.values()) {
            if (item.level >= level) {
                item.show();
            } else {
                item.hide();
            }
        }
    }

    @Override
    public void hide() {
        for (PointItem item : items.values()) {
            item.hide();
        }
    }
}
