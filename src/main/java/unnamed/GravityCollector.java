package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers gravity sensor readings.
 */
public class GravityCollector extends SensorCollector {
    public GravityCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config, Sensor.TYPE_GRAVITY);
    }
}
