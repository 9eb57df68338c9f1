package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers linear acceleration (motion) readings.
 */
public class MotionCollector extends SensorCollector {
    public MotionCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config, Sensor.TYPE_LINEAR_ACCELERATION);
    }
}
