// Stand-in for the navigation SDK's global settings: keeps the product id and privacy answers.
package com.amap.sctx;

import android.content.Context;

public final class SCTXConfig {
    public static String productId;
    public static boolean privacyShown;
    public static boolean privacyContained;
    public static boolean privacyAgreed;

    private SCTXConfig() {
    }

    public static void setProductId(String id) {
        productId = id;
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean shown) {
        privacyContained = contains;
        privacyShown = shown;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }
}
