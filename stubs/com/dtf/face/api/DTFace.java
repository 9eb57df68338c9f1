// Stand-in for the face-verify SDK (com.dtf.face): its verification entry. It answers the plainest
// case a real session ends in, the face matched, later on the main thread.
package com.dtf.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dtf.face.verify.IVerifyResultCallBack;

public class DTFace {
    public static final String CODE_PASSED = "Z0000";
    public static String lastCertifyId;

    public static void verify(Context context, String certifyId, IVerifyResultCallBack callback) {
        lastCertifyId = certifyId;
        new Handler(Looper.getMainLooper()).post(() -> callback.sendResAndExit(CODE_PASSED, "passed"));
    }
}
