package unnamed;

import android.graphics.Bitmap;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.minimap.ajx3.context.IAjxContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picture that point overlays show as their icon: a JS view drawn to a bitmap, under a name
 * and id, with the size its JSON gives.
 */
public class SnapshotLayer {
    public final String name;
    public final boolean keep;
    public final int id;
    public int width;
    public int height;
    public Bitmap bitmap;

    public SnapshotLayer(String name, boolean keep, int id) {
        this.name = name;
        this.keep = keep;
        this.id = id;
    }

    /** Reads {"width", "height"}; false when the JSON cannot be read. */
    public boolean parse(String json) {
        try {
            JSONObject size = new JSONObject(json);
            width = size.optInt("width");
            height = size.optInt("height");
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public void setSnapshot(IAjxContext context, Bitmap snapshot) {
        bitmap = snapshot;
    }

    /** The icon for a marker, null while nothing is drawn. */
    public BitmapDescriptor getDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public void destroy() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
