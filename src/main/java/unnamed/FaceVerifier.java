package unnamed;

import android.app.Activity;

/**
 * Starts a face verification and reports its result.
 */
public interface FaceVerifier {
    void startFaceVerify(Activity activity, String faceToken, ResultListener listener);
}
