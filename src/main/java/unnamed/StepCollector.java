package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers step counter readings.
 */
public class StepCollector extends SensorCollector {
    public StepCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config, Sensor.TYPE_STEP_COUNTER);
    }
}
