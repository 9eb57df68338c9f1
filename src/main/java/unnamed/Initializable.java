package unnamed;

/**
 * A resource that prepares itself for drawing before it is first shown.
 */
public interface Initializable {

    void initialize();
}
