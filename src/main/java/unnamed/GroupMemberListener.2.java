package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupListAllMemberListener;
import com.alibaba.android.ark.AIMGroupMember;

import java.util.ArrayList;

/**
 * 群成员监听
 *
 */
public class GroupMemberListener extends AIMGroupListAllMemberListener {
    public ImMemberAllHandler callback;

    public GroupMemberListener(ImMemberAllHandler callback) {
        this.callback = callback;
    }

    @Override
    public void OnFailure(AIMError error) {
        // Server failures reach the handler as ApiError code -5, with the error text appended.
        callback.onError(new ApiError(-5, "list group members server error:" + error.toString()));
    }

    @Override
    public void OnLocal(ArrayList<AIMGroupMember> members) {
        // Local and refreshed member lists go to separate handler methods, and both are converted
        // the same way.
        callback.onLocal(MemberListJson.fromGroupMembers(members));
    }

    @Override
    public void OnRefresh(ArrayList<AIMGroupMember> members) {
        callback.onRefresh(MemberListJson.fromGroupMembers(members));
    }
}
