package unnamed;

import java.util.List;

/**
 * Members updated in, removed from or added to the user's groups.
 */
public interface MessageEvents {
    void onUpdatedGroupMembers(List<MemberInfo> members);

    void onRemovedGroupMembers(List<MemberInfo> members);

    void onAddedGroupMembers(List<MemberInfo> members);
}
