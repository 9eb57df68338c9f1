package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

/**
 * Gathers passive GNSS fixes, one line "lat,lng,speed" per valid fix.
 */
public class GpsCollector extends LooperTask2Task {
    public AmapLocationListener fixListener = new AmapLocationListener("Gather_GpsCollector") {
        @Override
        public void onLocationChanged(AmapLocation l) {
            if (LocationValidator.isValid(l)) {
                onFix(l);
            }
        }
    };

    public GpsCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config);
    }

    public void onFix(AmapLocation l) {
        addSample(l.getLatitude() + "," + l.getLongitude() + "," + l.getSpeed());
    }

    @Override
    public void register() {
        AmapContext.getSignalManager().getGnss().requestPassiveUpdates(fixListener, looper);
    }

    @Override
    public void unregister() {
        AmapContext.getSignalManager().getGnss().removePassiveUpdates(fixListener);
    }
}
