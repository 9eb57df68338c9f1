package unnamed;

import java.util.List;

/**
 * Changes to the user's groups: kicked, title, owner, icon, mute, disband and member counts.
 */
public interface GroupEvents {
    void onGroupKicked(List<String> cids);

    void onGroupTitleChanged(List<ApiClient> groups);

    void onGroupOwnerChanged(List<ApiClient> groups);

    void onGroupOwnerUpdated(List<ApiClient> groups);

    void onGroupIconChanged(List<ApiClient> groups);

    void onGroupDisbanded(List<String> cids);

    void onGroupMuteChanged(List<ApiClient> groups);

    void onGroupMemberCountChanged(List<ApiClient> groups);

    void onMemberRemoved(List<ApiClient> groups);

    void onMemberCountChanged(List<ApiClient> groups);
}
