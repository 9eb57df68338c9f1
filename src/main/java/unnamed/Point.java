package unnamed;

/**
 * A point of a CategoryPoints message.
 */
public class Point {
}
