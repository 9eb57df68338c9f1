package unnamed;

import java.util.List;

/**
 * One page of a group's members.
 */
public interface MemberListHandler {
    void onMembers(List<MemberInfo> members);

    void onError(ApiError error);
}
