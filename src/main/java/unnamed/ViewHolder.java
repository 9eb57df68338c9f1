package unnamed;

import android.view.View;

import com.amap.api.maps.AMap;

/**
 * A map view and the map it shows.
 */
public interface ViewHolder {

    View getView();

    AMap getMap();
}
