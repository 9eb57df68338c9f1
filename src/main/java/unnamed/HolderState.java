package unnamed;

/**
 * The state of one ByteArrayHolder.
 */
public class HolderState {
}
