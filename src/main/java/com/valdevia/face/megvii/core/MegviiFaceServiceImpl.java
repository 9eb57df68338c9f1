package com.valdevia.face.megvii.core;

import android.app.Activity;
import android.text.TextUtils;

import com.dtf.face.api.DTFace;

import unnamed.FaceVerifier;
import unnamed.FaceVerifyController;
import unnamed.ResultListener;

/**
 * The face verifier FaceVerifyService names: runs one session of the face SDK through
 * FaceVerifyController and tells the listener the outcome, STATUS_PASSED or STATUS_FAILED. An
 * empty face token ends the session at once with CODE_NO_TOKEN.
 */
public class MegviiFaceServiceImpl implements FaceVerifier {
    public static final int STATUS_PASSED = 1;
    public static final int STATUS_FAILED = 2;
    public static final String CODE_NO_TOKEN = "Z1001";

    @Override
    public void startFaceVerify(Activity activity, String faceToken, ResultListener listener) {
        FaceVerifyController controller = FaceVerifyController.getInstance();
        controller.reset();
        controller.initAppContext(activity).setResultCallback((code, message) -> {
            controller.setFinished(true);
            listener.onStatusChanged(DTFace.CODE_PASSED.equals(code) ? STATUS_PASSED : STATUS_FAILED);
        });
        controller.setContext(activity);
        controller.setFinished(false);
        if (TextUtils.isEmpty(faceToken)) {
            controller.reportErrorAndExit(CODE_NO_TOKEN, null);
            return;
        }
        controller.setCertifyId(faceToken);
        controller.refreshDeviceTokens();
        DTFace.verify(activity, faceToken, controller.resultCallback);
    }
}
