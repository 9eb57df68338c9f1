// Working replacement for the IM SDK's auth token pair, handed to it at login.
package com.alibaba.android.ark;

public class AIMAuthToken {
    public String accessToken;
    public String refreshToken;

    public AIMAuthToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}
