// Stand-in for the CCRC risk-detection SDK: the app's audio recorder the SDK is given. The SDK
// answers it whether detection runs on this device, and stops it.
package com.alibaba.security.ccrc.interfaces;

public interface IAudioRecorder {

    void onConfigResponse(boolean enabled);

    void stop();
}
