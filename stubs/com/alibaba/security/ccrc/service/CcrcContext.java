// Stand-in for the CCRC risk-detection SDK's global context: keeps the context and the audio
// recorder it is given.
package com.alibaba.security.ccrc.service;

import android.content.Context;

public class CcrcContext {
    public static Context context;
    public static Object recorder;
    public static boolean logEnable;

    public static void init(Context appContext, Object audioRecorder) {
        context = appContext;
        recorder = audioRecorder;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }
}
