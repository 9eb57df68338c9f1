package unnamed;

import android.hardware.Sensor;

import com.amap.location.support.handler.AmapLooper;

/**
 * Gathers proximity sensor readings.
 */
public class ProximityCollector extends SensorCollector {
    public ProximityCollector(AmapLooper looper, TaskConfig2 config) {
        super(looper, config, Sensor.TYPE_PROXIMITY);
    }
}
