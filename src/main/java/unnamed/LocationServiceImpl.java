package unnamed;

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
}
