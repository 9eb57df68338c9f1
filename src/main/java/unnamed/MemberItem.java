package unnamed;

/**
 * A user to add to or remove from a group, as the module passes it.
 */
public class MemberItem {
    public final String uid;
    public final String nick;

    public MemberItem(String uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }
}
