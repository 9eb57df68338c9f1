// Stand-in for the ride-sharing (SCTX) SDK's privacy settings: keeps what it is told.
package com.amap.sctx;

import android.content.Context;

public class SCTXConfig {
    public static boolean privacyShown;
    public static boolean privacyContained;
    public static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
