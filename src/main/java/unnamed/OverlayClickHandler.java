package unnamed;

import com.amap.api.maps.AMap;

/**
 * Told of a click on an overlay marker of the map, with the object the marker carries.
 */
public interface OverlayClickHandler {

    void onOverlayClick(AMap map, Object markerObject);
}
