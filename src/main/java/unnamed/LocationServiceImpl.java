package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The location service over Android's LocationManager.
 */
public class LocationServiceImpl extends AppServiceBase implements LocationService {
    public LocationManager locationManager;

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        locationManager = (LocationManager) context.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The last fix of GPS when precise, else of the network; null when there is none. */
    @Override
    public Location getLatestLocation(boolean precise) {
        return locationManager.getLastKnownLocation(precise ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
    }
}
