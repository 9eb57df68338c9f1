// Working replacement for the IM SDK's group member: the group, the user, a nick and a role.
package com.alibaba.android.ark;

public class AIMGroupMember {
    public static final int ROLE_OWNER = 1;
    public static final int ROLE_MEMBER = 2;

    public String cid;
    public String uid;
    public String nick;
    public int role;

    public AIMGroupMember(String cid, String uid, String nick, int role) {
        this.cid = cid;
        this.uid = uid;
        this.nick = nick;
        this.role = role;
    }
}
