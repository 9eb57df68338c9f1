// Stand-in for the face-verify SDK (com.dtf.face): the capture settings of the served config
package com.dtf.face.config;

public class Coll {
    public int captureFrameLimit;
    public String opType;

    public int getCaptureFrameLimit() {
        return captureFrameLimit;
    }
}
