// Stand-in for CameraX's camera filter (an AAR): picks cameras from a list.
package androidx.camera.core;

import java.util.List;

public interface CameraFilter {
    List filter(List cameraInfos);
}
