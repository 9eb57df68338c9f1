/*
 * Provides a singleton CameraFilter that passes the camera list to CameraFilters.o0o0o and then
 * returns that same list object.
 */
package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

public final class PassThroughCameraFilter implements CameraFilter {
    public static final PassThroughCameraFilter INSTANCE = new PassThroughCameraFilter();

    @Override
    public final List filter(List cameraInfos) {
        CameraFilters.o0o0o(cameraInfos);
        return cameraInfos;
    }
}
