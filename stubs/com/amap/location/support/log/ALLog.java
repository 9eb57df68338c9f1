// Stand-in for the location support layer's logger: writes to android.util.Log.
package com.amap.location.support.log;

import android.util.Log;

public class ALLog {
    public static void d(Throwable t) {
        Log.d("ALLog", "", t);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, "", t);
    }
}
