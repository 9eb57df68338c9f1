// Stand-in for the native ALC log engine's network hook: the engine hands a log batch to the app,
// which posts it and returns the reply body.
package com.autonavi.jni.alc.inter;

public interface IALCRecordNetwork {

    String requestSynchronous(String content, int port, String level, int type);
}
