package unnamed;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;

/**
 * Sums the distance travelled over passive GNSS fixes while gathering runs.
 */
public class TripCollector extends GpsCollector {
    public AmapLocation lastFix;
    public double distance;

    public TripCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config);
    }

    @Override
    public void onFix(AmapLocation fix) {
        if (lastFix != null) {
            distance += lastFix.distanceTo(fix);
        }
        lastFix = fix;
    }
}
