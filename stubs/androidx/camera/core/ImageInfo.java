// Stand-in for CameraX's frame info (an AAR): the rotation that makes the frame upright.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
