package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Base of the sensor listeners that turn a map marker; gives the screen's rotation in degrees.
 */
public abstract class RotationSensorBase {

    public abstract void register();

    public abstract void unregister();

    public abstract void setMarker(Marker marker);

    public int getRotation(Context context) {
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
