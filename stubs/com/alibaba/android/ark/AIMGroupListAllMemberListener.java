// Working replacement for the IM SDK's listener of a full member list: the local members first,
// then the refreshed list, or the error.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMGroupListAllMemberListener {
    public abstract void OnLocal(ArrayList<AIMGroupMember> members);

    public abstract void OnRefresh(ArrayList<AIMGroupMember> members);

    public abstract void OnFailure(AIMError error);
}
