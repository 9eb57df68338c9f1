package unnamed;

/**
 * The result ResultCallback5 hands on.
 */
public class kp0 {
}
