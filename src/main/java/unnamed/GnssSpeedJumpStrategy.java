/*
 * Watches passive GNSS fixes on the task's looper and sets state to 1 when the speed jumps enough
 * between two fixes or is high enough on its own, otherwise to 0. start and stop add and remove
 * the listener. The task's listener is told each time the new state differs from lastState.
 * lastLocation holds the previous valid fix and feeds the next speed check.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public class GnssSpeedJumpStrategy extends Task3 {
    public float minSpeedJump;
    public float minSpeed;
    public AmapLocation lastLocation;
    public AmapLocationListener speedListener = new AmapLocationListener("Gather_GnssSpeedJumpStgy") {
        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onLocationChanged(AmapLocation location) {
            // Invalid fixes are dropped before any check, so they change neither the state nor
            // lastLocation.
            if (!LocationValidator.isValid(location)) {
                return;
            }
            if (!GnssSpeedJumpStrategy.this.checkSpeedJump(location)) {
                GnssSpeedJumpStrategy.this.state = 0;
            } else {
                GnssSpeedJumpStrategy.this.state = 1;
            }
            // The listener fires only when the state differs from lastState. lastState is not
            // updated here.
            if (GnssSpeedJumpStrategy.this.lastState != GnssSpeedJumpStrategy.this.state) {
                GnssSpeedJumpStrategy.this.listener.onStateChanged();
            }
            // Stored after the check, so checkSpeedJump always compares the new fix with the one
            // before it.
            GnssSpeedJumpStrategy.this.lastLocation = location;
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }
    };

    /**
     * speedJumpThr becomes the minimum speed change between fixes; speedThr becomes the minimum
     * absolute speed.
     */
    public GnssSpeedJumpStrategy(AmapLooper looper, TickListener observer, float speedJumpThr, float speedThr) {
        super(looper, observer);
        this.minSpeedJump = speedJumpThr;
        this.minSpeed = speedThr;
    }

    @Override
    public boolean isActive() {
        // True only after the latest valid fix passed checkSpeedJump.
        return this.state == 1;
    }

    @Override
    public void start() {
        AmapContext.getSignalManager().getGnss().requestPassiveUpdates(this.speedListener, this.looper);
    }

    @Override
    public void stop() {
        AmapContext.getSignalManager().getGnss().removePassiveUpdates(this.speedListener);
    }

    public final boolean checkSpeedJump(AmapLocation NewLocation) {
        // Example with minSpeedJump 3 and minSpeed 10: last speed 2, new speed 6 gives a
        // difference of 4, so true; new speed 12 is true by the second branch alone. If
        // lastLocation fails isLocationCorrect, only the absolute-speed branch can hold.
        return (AmapLocation.isLocationCorrect(this.lastLocation) && AmapLocation.isLocationCorrect(NewLocation) && Math.abs(NewLocation.getSpeed() - this.lastLocation.getSpeed()) >= this.minSpeedJump) || (AmapLocation.isLocationCorrect(NewLocation) && NewLocation.getSpeed() >= this.minSpeed);
    }
}
