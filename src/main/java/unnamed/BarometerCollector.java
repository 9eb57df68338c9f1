package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers air pressure readings.
 */
public class BarometerCollector extends SensorCollector {
    public BarometerCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config, Sensor.TYPE_PRESSURE);
    }
}
