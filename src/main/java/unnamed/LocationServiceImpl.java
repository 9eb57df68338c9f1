package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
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

    /** No GNSS status is tracked, so no satellites are counted. */
    @Override
    public int getSatelliteCount() {
        return 0;
    }

    /** The adcode of the user's area, from the userAdCode setting. */
    @Override
    public String getAdCode() {
        return mAppContext.getConfig().getAdCode();
    }

    /** The last GPS fix, or null without one or without the location permission. */
    @SuppressLint("MissingPermission")
    @Override
    public LocationHolder getLocationHolder() {
        return () -> {
            try {
                return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException e) {
                return null;
            }
        };
    }
}
