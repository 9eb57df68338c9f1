package unnamed;

/**
 * An event handed to a task handler with message 3; obj carries its payload.
 */
public class TaskEvent {
    public int type;
    public Object obj;
}
