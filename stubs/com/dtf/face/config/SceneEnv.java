// Stand-in for the face-verify SDK (com.dtf.face): the server's scene values
package com.dtf.face.config;

public class SceneEnv {
    public String sysTime;
}
