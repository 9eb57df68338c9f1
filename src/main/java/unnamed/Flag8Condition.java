package unnamed;

import com.amap.location.support.handler.AmapLooper;

/**
 * The condition task of enable bit 8. The code gives this bit no signal source, so the task never
 * holds: with the bit enabled, gathering does not start.
 */
public class Flag8Condition extends Task3 {
    public Flag8Condition(AmapLooper looper, TickListener listener) {
        super(looper, listener);
    }
}
