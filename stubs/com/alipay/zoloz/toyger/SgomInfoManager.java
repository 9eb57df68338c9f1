// Stand-in for the face-verify SDK (com.alipay.zoloz): the liveness engine's device-flag check switch
package com.alipay.zoloz.toyger;

public class SgomInfoManager {
    public static boolean simpleFlagsDetect = true;

    public static void setSimpleFlagsDetect(boolean detect) {
        simpleFlagsDetect = detect;
    }
}
