/*
 * Declares face detection for an optional scene with a callback, plus a BLM face scan support
 * check.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface FaceDetector {

    void startDetect(@Nullable String scene, FaceScanCallback callback);

    boolean isSupportBLMFaceScan();

}
