// Working replacement for the IM SDK's token source: the app fetches a token for the user and
// answers through the given callback.
package com.alibaba.android.ark;

public abstract class AIMAuthTokenCallback {
    public abstract void OnCallback(AIMUserId uid, AIMAuthTokenGotCallback callback);
}
