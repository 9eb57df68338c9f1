// Working replacement for the IM SDK's answer channel of a token request.
package com.alibaba.android.ark;

public interface AIMAuthTokenGotCallback {
    void OnSuccess(AIMAuthToken token);

    void OnFailure(int code, String reason);
}
