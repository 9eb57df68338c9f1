package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The location service over Android's LocationManager: the newest fix of its providers, updates
 * from GPS, and the area codes of the AppConfig.
 */
public class LocationServiceImpl extends AppServiceBase implements LocationService {
    public LocationManager locationManager;
    public final Map<String, LocationListener> listeners = new ConcurrentHashMap<>();
    public Location lastLocation;

    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        locationManager = (LocationManager) context.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Location getLastLocation() {
        Location best = lastLocation;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            ErrorReporter2.report(e);
        }
        return best;
    }

    @Override
    public String getAdCode() {
        return mAppContext.getConfig().getAdCode();
    }

    @Override
    public String getCityCode() {
        return mAppContext.getConfig().getString("cityCode");
    }

    /** The satellites the last fix used, as the GPS provider reports them. */
    @Override
    public int getSatelliteCount() {
        Location location = getLastLocation();
        return location == null || location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
    }

    @Override
    public String getAdiu() {
        return ServiceLocator.get(DeviceInfoService.class).getDiu();
    }

    @Override
    public void requestUpdates(ResultCallback3 callback, String tag) {
        LocationListener listener = location -> {
            lastLocation = location;
            Bundle data = new Bundle();
            data.putParcelable("location", location);
            callback.onResult(data);
        };
        stopUpdates(tag);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener,
                    Looper.getMainLooper());
            listeners.put(tag, listener);
        } catch (RuntimeException e) {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void stopUpdates(String tag) {
        LocationListener listener = listeners.remove(tag);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
