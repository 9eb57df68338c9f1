// Stand-in for the Umeng common SDK's set-up: keeps the app key, channel and secret it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static String secret;
    public static boolean initialized;

    public static void preInit(Context context, String key, String appSecret) {
        appKey = key;
        secret = appSecret;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String appSecret) {
        appKey = key;
        channel = channelName;
        secret = appSecret;
        initialized = true;
    }
}
