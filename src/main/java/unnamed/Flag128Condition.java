package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

/**
 * Holds while the last passive fix lies in one of two area boxes (Base64 text, see AreaInfo).
 */
public class Flag128Condition extends Task3 {
    public AreaInfo area;
    public AreaInfo area2;
    public AmapLocationListener fixListener = new AmapLocationListener("Gather_AreaCondition") {
        @Override
        public void onLocationChanged(AmapLocation l) {
            if (LocationValidator.isValid(l)) {
                update((area != null && area.containsLocation(l)) || (area2 != null && area2.containsLocation(l)));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public Flag128Condition(AmapLooper looper, TickListener listener, String area, String area2) {
        super(looper, listener);
        this.area = AreaInfo.parseArea(area);
        this.area2 = AreaInfo.parseArea(area2);
    }

    @Override
    public void registerListener() {
        AmapContext.getSignalManager().getGnss().requestPassiveUpdates(fixListener, looper);
    }

    @Override
    public void unregisterListener() {
        AmapContext.getSignalManager().getGnss().removePassiveUpdates(fixListener);
    }
}
