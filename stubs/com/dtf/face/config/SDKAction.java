// Stand-in for the face-verify SDK (com.dtf.face): one action of the served flow
package com.dtf.face.config;

public class SDKAction {
    public String actionName;
}
