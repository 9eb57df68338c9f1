// Working replacement for the IM SDK's error: a code and a reason.
package com.alibaba.android.ark;

public class AIMError {
    public final int code;
    public final String reason;

    public AIMError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "AIMError{code=" + code + ", reason=" + reason + "}";
    }
}
