// Working replacement for the map SDK's network helper: whether the active network is connected,
// as the project's own check (NetworkUtils3) answers it.
package com.autonavi.utils.device;

import android.content.Context;

import unnamed.NetworkUtils3;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils3.isNetworkConnected(context);
    }
}
