/*
 * Rotates a map marker to follow the compass heading. register and unregister toggle a
 * normal-delay orientation sensor subscription, and the registered flag makes repeated calls do
 * nothing. Each event adds the screen rotation offset from getRotation, folds the sum into
 * -180..180 and gives the marker 360 minus that heading. Events are dropped within 100 ms of the
 * last applied update or within 3 degrees of the last heading.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;

public class MarkerCompassListener extends RotationSensorBase implements SensorEventListener {
  public final Context context;
  public final Sensor sensor;
  public final SensorManager sensorManager;

  public Marker marker;

  /**
   * Set only when a rotation is applied, so events dropped by the 3 degree filter do not restart
   * the 100 ms window.
   */
  public long lastUpdateTime = 0L;
  public float lastHeading = 0.0f;
  public boolean registered = false;

  public MarkerCompassListener(Context ctx, SensorManager manager, Sensor sensor) {
    this.context = ctx;
    this.sensor = sensor;
    this.sensorManager = manager;
  }

  @Override
  public void register() {
    if (registered) {
      return;
    }
    this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    this.registered = true;
  }

  @Override
  public void unregister() {
    if (!registered) {
      return;
    }
    this.sensorManager.unregisterListener(this, sensor);
    this.registered = false;
  }

  @Override
  public void setMarker(Marker marker) {
    this.marker = marker;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    try {
      if (System.currentTimeMillis() - lastUpdateTime < 100) {
        return;
      }
      if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
        // Java's % keeps the sign, so the sum stays in (-360, 360) before folding; e.g. 350 + 90 =
        // 440 gives 80, while 270 + 0 stays 270 and becomes -90 below.
        float heading = (event.values[0] + getRotation(context)) % 360.0f;
        if (heading > 180) {
          heading -= 360;
        } else if (heading < -180) {
          heading += 360;
        }
        // A NaN heading fails this comparison, so it passes the filter and is reset to 0 next.
        if (Math.abs(lastHeading - heading) < 3.0f) {
          return;
        }
        if (Float.isNaN(heading)) {
          heading = 0;
        }
        lastHeading = heading;
        if (marker != null) {
          marker.setRotateAngle(360 - heading);
        }
        lastUpdateTime = System.currentTimeMillis();
      }
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }
}
