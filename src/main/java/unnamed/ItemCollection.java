/*
 * Builds a list of ItemData from a JSON array, parsing each object entry with the given id, and
 * returns null in place of an empty collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemCollection {
    public List<ItemData> items;

    public static ItemCollection parse(JSONArray array, long id) {
        ItemCollection itemCollection = new ItemCollection();
        // A null or empty array yields null before any list is built.
        if (array == null || array.length() < 1) {
            return null;
        }
        itemCollection.items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for entries that are not objects, so those are skipped, as
            // are entries ItemData.parse turns into null.
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                ItemData itemData = ItemData.parse(jsonObject.toString(), id);
                if (itemData != null) {
                    itemCollection.items.add(itemData);
                }
            }
        }
        // Callers therefore get either null or a non-empty list.
        if (!itemCollection.hasItems()) {
            return null;
        }
        return itemCollection;
    }

    public final boolean hasItems() {
        return items != null && !items.isEmpty();
    }
}
