package unnamed;

import android.location.Location;

/**
 * The device location: satellites in use, the adcode of the current area and the last fix.
 */
public interface LocationService {

    int getSatelliteCount();

    String getAdCode();

    LocationHolder getLocationHolder();

    interface LocationHolder {
        Location getLastLocation();
    }
}
