/*
 * Holds the data for one map marker: a required position, an optional icon bitmap and a title, all
 * in public fields that can change after construction.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;

/**
 * 地图数据
 */
public class MarkerData {

    public Bitmap icon;

    public String title;

    public LatLng latLng;

    public MarkerData(@NonNull LatLng latLng, @Nullable Bitmap icon, String title) {
        this.icon = icon;
        this.latLng = latLng;
        this.title = title;
    }
}
