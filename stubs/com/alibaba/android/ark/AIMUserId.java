// Working replacement for the IM SDK's user id: the account a login or token request is for.
package com.alibaba.android.ark;

public class AIMUserId {
    public String uid;

    public AIMUserId(String uid) {
        this.uid = uid;
    }
}
