package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers ambient light readings.
 */
public class LightCollector extends SensorCollector {
    public LightCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config, Sensor.TYPE_LIGHT);
    }
}
