// Stand-in for the location support layer's device header: values from android.os.Build.
package com.amap.location.support.header;

import android.os.Build;

public class HeaderConfig {
    public static String productVersion = "";
    public static String div = "ANDROID";

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceMode() {
        return Build.MODEL;
    }

    public static int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDiv() {
        return div;
    }

    public static String getProductVersion() {
        return productVersion;
    }
}
