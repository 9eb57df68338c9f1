package unnamed;

/**
 * One collector entry of the gather config: its type picks the collector GatherManager builds.
 */
public class TaskConfig2 {
    public int type;
}
