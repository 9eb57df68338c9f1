package unnamed;

import com.amap.location.support.handler.AmapLooper;

/**
 * The condition task of enable bit 512. The code gives this bit no signal source, so the task never
 * holds: with the bit enabled, gathering does not start.
 */
public class Flag512Condition extends Task3 {
    public Flag512Condition(AmapLooper looper, TickListener listener) {
        super(looper, listener);
    }
}
