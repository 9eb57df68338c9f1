// Stand-in for the face-verify SDK (com.alipay.zoloz): the liveness engine's frame data; keeps the token frames are tagged with
package com.alipay.zoloz.toyger.blob;

public class FaceDataFrameInfo {
    public static String info_cache;
}
