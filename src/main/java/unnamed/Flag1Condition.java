package unnamed;

import android.content.Intent;

import com.amap.location.support.handler.AmapLooper;

import java.util.Calendar;

/**
 * Holds while the local hour lies in [fromHour, toHour); checked when registered and on every
 * time tick.
 */
public class Flag1Condition extends Task3 {
    public int fromHour;
    public int toHour;

    public Flag1Condition(AmapLooper looper, TickListener listener, int fromHour, int toHour) {
        super(looper, listener);
        this.fromHour = fromHour;
        this.toHour = toHour;
    }

    @Override
    public void registerListener() {
        listen(Intent.ACTION_TIME_TICK);
        onBroadcast(null);
    }

    @Override
    public void onBroadcast(Intent intent) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        update(hour >= fromHour && hour < toHour);
    }
}
