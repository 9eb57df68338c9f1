// Stand-in for the face-verify SDK (com.dtf.face): the server environment of the flow
package com.dtf.face.network.model;

public class NetworkEnv {
    public String host;
}
