package unnamed;

/**
 * Read side shared by CategoryPoints and its builder.
 */
public interface CategoryPointsOrBuilder {
}
