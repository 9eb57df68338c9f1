package unnamed;

import java.util.List;

/**
 * One page of the user's conversations and whether more follow.
 */
public interface ImMemberListHandler {
    void onSuccess(List<ApiClient> clients, boolean hasMore);

    void onFailure(ApiError error);
}
