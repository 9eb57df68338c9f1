package unnamed;

import java.util.List;

/**
 * All members of a group: first the locally known ones, then the refreshed full list.
 */
public interface ImMemberAllHandler {
    void onPartial(List<MemberInfo> members);

    void onSuccess(List<MemberInfo> members);

    void onFailure(ApiError error);
}
