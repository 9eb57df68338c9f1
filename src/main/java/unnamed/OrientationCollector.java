package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers rotation vector (orientation) readings.
 */
public class OrientationCollector extends SensorCollector {
    public OrientationCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config, Sensor.TYPE_ROTATION_VECTOR);
    }
}
