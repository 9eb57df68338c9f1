// Stand-in for CameraX's frame (an AAR): the camera image, its info, and close to hand it back.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
