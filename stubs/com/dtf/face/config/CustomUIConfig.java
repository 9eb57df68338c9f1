// Stand-in for the face-verify SDK (com.dtf.face): the app's custom UI texts
package com.dtf.face.config;

public class CustomUIConfig {
    public String errMsg;

    public boolean isValid() {
        return errMsg != null;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
