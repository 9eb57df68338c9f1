package unnamed;

import java.util.List;

/**
 * Types shared by the generated messages.
 */
public class Internal {
    /** A repeated field's list. */
    public interface ProtobufList<E> extends List<E> {
    }
}
