package unnamed;

import android.location.Location;

/**
 * The device's location for the modules: last fix and updates.
 */
public interface LocationService {

    Location getLatestLocation(boolean precise);
}
