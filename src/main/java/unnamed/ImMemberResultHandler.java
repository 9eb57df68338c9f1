package unnamed;

import java.util.List;

/**
 * The group members a change added.
 */
public interface ImMemberResultHandler {
    void onSuccess(List<MemberInfo> members);

    void onFailure(ApiError error);
}
