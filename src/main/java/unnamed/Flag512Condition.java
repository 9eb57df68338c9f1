package unnamed;

import android.content.Intent;
import android.location.LocationManager;

import com.amap.location.support.handler.AmapLooper;

/**
 * Holds while the GPS provider is switched on.
 */
public class Flag512Condition extends Task3 {
    public Flag512Condition(AmapLooper looper, TickListener listener) {
        super(looper, listener);
    }

    @Override
    public void registerListener() {
        listen(LocationManager.PROVIDERS_CHANGED_ACTION);
        onBroadcast(null);
    }

    @Override
    public void onBroadcast(Intent intent) {
        LocationManager lm = (LocationManager) AppContext.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        update(lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
}
