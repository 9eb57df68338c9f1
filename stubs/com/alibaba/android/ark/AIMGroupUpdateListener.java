// Working replacement for the IM SDK's listener of a group change.
package com.alibaba.android.ark;

public abstract class AIMGroupUpdateListener {
    public abstract void OnSuccess();

    public abstract void OnFailure(AIMError error);
}
