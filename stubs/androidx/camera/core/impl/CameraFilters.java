// Stand-in for CameraX's internal camera filters (an AAR): the one the app calls keeps every camera.
package androidx.camera.core.impl;

import java.util.List;

public class CameraFilters {
    public static List o0o0o(List cameraInfos) {
        return cameraInfos;
    }
}
