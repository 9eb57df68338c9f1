/*
 * Task request with a name. Each instance gets mode 1 and a fresh id from nextId.
 */
package unnamed;

public class NamedMessage extends TaskRequest2 {
    public String name;

    public NamedMessage(short type, String name) {
        // Delegates with a null PlayerListener.
        this(type, name, null);
    }

    public NamedMessage(short type, String name, PlayerListener playerListener) {
        setMode(1);
        this.id = nextId();
        this.type = type;
        this.name = name;
        setListener(playerListener);
    }

    public String getName() {
        return this.name;
    }
}
