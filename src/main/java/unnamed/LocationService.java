package unnamed;

import android.location.Location;

/**
 * The device's location for the modules: last fix, area codes and updates. The other spellings
 * the code uses hand on to one method each.
 */
public interface LocationService {
    Location getLastLocation();

    String getAdCode();

    String getCityCode();

    int getSatelliteCount();

    String getAdiu();

    /** Sends each new fix as a Bundle {"location": Location} to the callback, under a tag. */
    void requestUpdates(ResultCallback3 callback, String tag);

    void stopUpdates(String tag);

    default LocationService getLocationProvider() {
        return this;
    }

    default LocationService getLocationHolder() {
        return this;
    }

    default Location getLatestLocation(boolean refresh) {
        return getLastLocation();
    }

    default String getAdcode() {
        return getAdCode();
    }

    default String getCurrentAdcode() {
        return getAdCode();
    }
}
