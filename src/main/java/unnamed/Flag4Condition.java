package unnamed;

import com.amap.location.support.handler.AmapLooper;

/**
 * The condition task of enable bit 4. The code gives this bit no signal source, so the task keeps
 * the values it is built with and never holds: with the bit enabled, gathering does not start.
 */
public class Flag4Condition extends Task3 {
    public int primary;
    public int secondary;

    public Flag4Condition(AmapLooper looper, TickListener listener, int primary, int secondary) {
        super(looper, listener);
        this.primary = primary;
        this.secondary = secondary;
    }
}
