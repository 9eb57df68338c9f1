package unnamed;

import com.amap.location.support.handler.AmapLooper;

/**
 * The condition task of enable bit 128. The code gives this bit no signal source, so the task keeps
 * the values it is built with and never holds: with the bit enabled, gathering does not start.
 */
public class Flag128Condition extends Task3 {
    public String primary;
    public String secondary;

    public Flag128Condition(AmapLooper looper, TickListener listener, String primary, String secondary) {
        super(looper, listener);
        this.primary = primary;
        this.secondary = secondary;
    }
}
