package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers magnetic field readings.
 */
public class MagneticCollector extends SensorCollector {
    public MagneticCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config, Sensor.TYPE_MAGNETIC_FIELD);
    }
}
