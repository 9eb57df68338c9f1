package unnamed;

import com.alibaba.android.ark.AIMGroupMember;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A member of a group as the module sees it: group, user, nick and role (1 owner, 2 member).
 */
public class MemberInfo {
    private final AIMGroupMember member;

    public MemberInfo(AIMGroupMember member) {
        this.member = member;
    }

    public JSONObject toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("cid", member.cid);
        json.put("uid", member.uid);
        json.put("nick", member.nick);
        json.put("role", member.role);
        return new JSONObject(json);
    }
}
