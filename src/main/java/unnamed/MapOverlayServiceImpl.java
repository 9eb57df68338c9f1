package unnamed;

import com.amap.api.maps.AMap;

/**
 * The map overlay service: keeps the object of the last overlay clicked on the map.
 */
public class MapOverlayServiceImpl extends AppServiceBase implements OverlayClickHandler {
    public Object lastClicked;

    @Override
    public void onOverlayClick(AMap map, Object markerObject) {
        lastClicked = markerObject;
    }
}
