package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.amap.location.support.handler.AmapLooper;

import java.util.Arrays;

/**
 * Gathers one Android sensor's readings (type 10: the accelerometer) on the gather looper, one
 * line "values" per event.
 */
public class SensorCollector extends LooperTask2Task implements SensorEventListener {
    public int sensorType;

    public SensorCollector(AmapLooper looper, TaskConfig2 config) {
        this(looper, config, Sensor.TYPE_ACCELEROMETER);
    }

    public SensorCollector(AmapLooper looper, TaskConfig2 config, int sensorType) {
        super(looper, config);
        this.sensorType = sensorType;
    }

    public SensorManager sensorManager() {
        return (SensorManager) AppContext.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void register() {
        SensorManager sm = sensorManager();
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(sensorType);
        if (sensor != null) {
            sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, new Handler(looper.getLooper()));
        }
    }

    @Override
    public void unregister() {
        SensorManager sm = sensorManager();
        if (sm != null) {
            sm.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        addSample(Arrays.toString(event.values));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
