package unnamed;

import com.alibaba.android.ark.AIMGroupMember;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON arrays of conversations and of group members, and the members of an SDK member list.
 */
public class MemberListJson {

    public static JSONArray toJson(List<ApiClient> clients) {
        JSONArray array = new JSONArray();
        if (clients != null) {
            for (ApiClient client : clients) {
                array.put(client.getResultJson());
            }
        }
        return array;
    }

    public static JSONArray membersToJson(List<MemberInfo> members) {
        JSONArray array = new JSONArray();
        if (members != null) {
            for (MemberInfo member : members) {
                array.put(member.toJson());
            }
        }
        return array;
    }

    public static List<MemberInfo> fromGroupMembers(ArrayList<AIMGroupMember> members) {
        List<MemberInfo> list = new ArrayList<>();
        for (AIMGroupMember member : members) {
            list.add(new MemberInfo(member));
        }
        return list;
    }
}
