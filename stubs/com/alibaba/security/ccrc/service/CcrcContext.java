// Stand-in for the CCRC risk-detection SDK's global context: keeps the context and the audio
// recorder it is given.
package com.alibaba.security.ccrc.service;

import android.content.Context;

import com.alibaba.security.ccrc.interfaces.IAudioRecorder;

public class CcrcContext {
    public static Context context;
    public static IAudioRecorder recorder;
    public static boolean logEnable;

    public static void init(Context appContext, IAudioRecorder audioRecorder) {
        context = appContext;
        recorder = audioRecorder;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }
}
