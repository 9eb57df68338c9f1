package unnamed;

import com.amap.location.support.handler.AmapLooper;

/**
 * The condition task of enable bit 256. The code gives this bit no signal source, so the task keeps
 * the value it is built with and never holds: with the bit enabled, gathering does not start.
 */
public class Flag256Condition extends Task3 {
    public int value;

    public Flag256Condition(AmapLooper looper, TickListener listener, int value) {
        super(looper, listener);
        this.value = value;
    }
}
