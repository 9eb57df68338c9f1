package unnamed;

import android.location.Location;

/**
 * The device's location for the modules: last fix and updates; satellites in use and the
 * adcode of the current area.
 */
public interface LocationService {

    int getSatelliteCount();

    String getAdCode();

    LocationHolder getLocationHolder();

    interface LocationHolder {
        Location getLastLocation();
    }
}
